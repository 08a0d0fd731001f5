/*
 * Adds the progress dialog's progress view to its content container at full width and height (-1
 * is MATCH_PARENT). The added flag guards it, so repeated runs do not add the view twice. Any
 * exception is swallowed.
 */
package unnamed;

import android.view.ViewGroup;

import kr.co.callalin.mdev.android.view.NXProgressDialog;

public class ProgressViewAttacher implements Runnable {
    final NXProgressDialog dialog;
    
    public ProgressViewAttacher(NXProgressDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        try {
            if(!NXProgressDialog.isProgressViewAdded(this.dialog)) {
                NXProgressDialog.getContentContainer(this.dialog).addContentView(NXProgressDialog.getProgressView(this.dialog), new ViewGroup.LayoutParams(-1, -1));
                NXProgressDialog.setProgressViewAdded(this.dialog, true);
            }
        }
        catch(Exception e) {
        }
    }
}
