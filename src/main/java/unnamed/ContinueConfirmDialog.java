/*
 * Runnable that asks whether to continue and reports the answer through an ErrorCallback: a null
 * error means go on and a non-null error means stop. The dialog appears only when debugging is
 * enabled and a debug activity exists. Otherwise it answers "go on" at once.
 */
package unnamed;

import android.app.AlertDialog;

import com.callalin.platform.store.NexonStore;

public final class ContinueConfirmDialog implements Runnable {
    final String title;
    final ErrorCallback callback;

    public ContinueConfirmDialog(String title, ErrorCallback errorCallback) {
        this.title = title;
        this.callback = errorCallback;
    }

    @Override
    public void run() {
        if (NexonStore.isDebugEnabled() && NexonStore.getActivityForDebug() != null) {
            // The dialog cannot be cancelled, so the user must press YES or NO; each button's
            // listener reads this object's callback.
            new AlertDialog.Builder(NexonStore.getActivityForDebug())
                    .setTitle(title)
                    .setMessage("Continue?")
                    .setCancelable(false)
                    .setPositiveButton("YES", new PositiveAnswerListener(this))
                    .setNegativeButton("NO", new NegativeAnswerListener(this))
                    .create()
                    .show();
        } else if (callback != null) {
            callback.onError(null);
        }
    }
}
