// Stand-in for the Naver login SDK (a sign-in service's client, which can't be had): the handler
// that hears whether a login succeeded, on the thread that made it.
package com.nhn.android.naverlogin;

import android.os.Handler;
import android.os.Message;

public abstract class OAuthLoginHandler extends Handler {

    @Override
    public void handleMessage(Message message) {
        run(message.what == 1);
    }

    public abstract void run(boolean success);
}
