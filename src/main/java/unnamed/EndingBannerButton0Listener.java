/*
 * Click listener for the ending banner's first button. It reports a click with index 0 to the
 * banner manager, passing the owner activity, the dialog and its banner.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.banner.NPEndingBannerDialog;

public class EndingBannerButton0Listener implements View.OnClickListener {
    final NPEndingBannerDialog dialog;

    public EndingBannerButton0Listener(NPEndingBannerDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The dialog is not dismissed here.
        NPEndingBannerDialog.getBannerManager(this.dialog).clickEndingBanner(this.dialog.getDialog().getOwnerActivity(), this.dialog, NPEndingBannerDialog.getBanner(this.dialog), 0);
    }
}
