/*
 * Main-looper handler that turns a delayed message with what 0 into onTryBindTimeout on the
 * manager's result listener, if one is still present; cancelTimeout drops any pending message.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.onestore.client.BindManager;
import com.onestore.client.iap.BindResult;

public class BindTimeoutHandler extends Handler {
    final BindManager manager;

    public BindTimeoutHandler(BindManager manager, Context context) {
        super(context.getMainLooper());
        this.manager = manager;
    }

    public void cancelTimeout() {
        // Removes every pending what-0 message, so one cancel also covers repeated startTimeout
        // calls.
        removeMessages(0);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            BindResult bindResult = (BindResult) BindManager.f(this.manager).get();
            if (bindResult != null) {
                bindResult.onTryBindTimeout();
            }
        }
    }

    public void startTimeout(int timeout) {
        // The timeout is in seconds: 10 schedules the message 10000 ms ahead, and zero or a
        // negative value schedules nothing.
        if (timeout > 0) {
            sendEmptyMessageDelayed(0, (long) (timeout * 1000));
        }
    }
}
