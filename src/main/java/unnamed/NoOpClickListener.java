/*
 * Click listener holding a progress dialog whose onClick returns without acting. Any view it is
 * set on becomes clickable and absorbs taps with no effect.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.mdev.android.view.NXProgressDialog;

public class NoOpClickListener implements View.OnClickListener {
    final NXProgressDialog dialog;
    
    public NoOpClickListener(NXProgressDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    // intentionally does nothing
    @Override
    public void onClick(View view) {
    }
}
