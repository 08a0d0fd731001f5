/*
 * Handler whose handleMessage throws a RuntimeException for every message, so each message it
 * receives ends its dispatch with an exception on the handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evrivel.ue4.GameActivity;

public class ThrowingHandler extends Handler {
    final GameActivity activity;

    public ThrowingHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        throw new RuntimeException();
    }
}
