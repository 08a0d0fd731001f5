/*
 * Reverse of ProgressViewAttacher: if the flag says the progress view is added, it removes the
 * view from its current parent and clears the flag. When the flag is already false nothing
 * happens, and exceptions are swallowed.
 */
package unnamed;

import android.view.ViewManager;

import kr.co.callalin.mdev.android.view.NXProgressDialog;

public class ProgressViewDetacher implements Runnable {
    final NXProgressDialog dialog;
    
    public ProgressViewDetacher(NXProgressDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        try {
            if(NXProgressDialog.isProgressViewAdded(this.dialog)) {
                ((ViewManager)NXProgressDialog.getProgressView(this.dialog).getParent()).removeView(NXProgressDialog.getProgressView(this.dialog));
                NXProgressDialog.setProgressViewAdded(this.dialog, false);
            }
        }
        catch(Exception e) {
        }
    }
}
