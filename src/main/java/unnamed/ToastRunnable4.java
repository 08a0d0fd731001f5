/*
 * Must run on a thread with a Looper, as Toast requires; the message shows for the short duration
 * over the activity that OneStoreHelper.getActivity returns.
 */
package unnamed;

import android.widget.Toast;

import com.evrivel.ue4.OneStoreHelper;

/**
 * Shows the store's message to the player.
 */
public class ToastRunnable4 implements Runnable {
    final OneStoreHelper helper;
    final String message;

    public ToastRunnable4(OneStoreHelper helper, String message) {
        this.helper = helper;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(OneStoreHelper.getActivity(helper), message, Toast.LENGTH_SHORT).show();
    }
}
