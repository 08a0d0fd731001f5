/*
 * Unpacks each Message into its what code and its Uri obj, and passes both to the subclass's run
 * method.
 */
package kr.co.callalin.android.sns.daum;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

public abstract class NPDaumOAuthLoginHandler extends Handler
{
    @Override
    public void handleMessage(Message paramMessage)
    {
        super.handleMessage(paramMessage);
        run(paramMessage.what, (Uri)paramMessage.obj);
    }

    public abstract void run(int paramInt, Uri paramUri);
}
