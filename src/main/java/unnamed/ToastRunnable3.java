/*
 * Runnable that shows its message as a short toast using the application context; it must run on a
 * thread with a Looper, such as the UI thread.
 */
package unnamed;

import android.widget.Toast;

import com.evrivel.ue4.GameActivity;

public class ToastRunnable3 implements Runnable {
    final GameActivity activity;
    final String message;

    public ToastRunnable3(GameActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        String message = this.message;
        Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
