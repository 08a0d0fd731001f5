/*
 * Routes clicks on the ad-information dialog's switches to the dialog's toggle helpers for ad
 * push, night push, phone collection and email collection. The dialog's busy count is raised
 * before the view id is read. The close button lowers that count again and then hands control to
 * the dialog's back handling.
 */
package unnamed;

import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;

public class AdInfoClickListener extends NXClickListener
{
    final NXPAdInformationDialog dialog;
    
    public AdInfoClickListener(final NXPAdInformationDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    protected void onSwallowClick(final View view) {
        // Raised before the id is compared, so every click counts, whichever branch follows.
        NXPAdInformationDialog.incrementBusyCount(this.dialog);
        final int id = view.getId();
        if (id == R.id.push_set_on_off) {
            NXPAdInformationDialog.toggleAdPush(this.dialog, view);
        }
        else if (id == R.id.night_push_set_on_off) {
            NXPAdInformationDialog.toggleNightPush(this.dialog, view);
        }
        else if (id == R.id.phone_set_on_off) {
            NXPAdInformationDialog.togglePhoneCollect(this.dialog, view);
        }
        else if (id == R.id.email_set_on_off) {
            NXPAdInformationDialog.toggleEmailCollect(this.dialog, view);
        }
        else if (id == R.id.closeBtn) {
            // Lowered before onBackPressed so the count is back down before the dialog starts
            // closing.
            NXPAdInformationDialog.decrementBusyCount(this.dialog);
            this.dialog.onBackPressed();
        }
    }
}
