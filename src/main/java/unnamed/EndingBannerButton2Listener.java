/*
 * Click listener for the ending banner's third button. It reports a click with index 2 to the
 * banner manager and then closes the dialog.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.banner.NPEndingBannerDialog;

public class EndingBannerButton2Listener implements View.OnClickListener {
    final NPEndingBannerDialog dialog;

    public EndingBannerButton2Listener(NPEndingBannerDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        NPEndingBannerDialog.getBannerManager(this.dialog).clickEndingBanner(this.dialog.getDialog().getOwnerActivity(), this.dialog, NPEndingBannerDialog.getBanner(this.dialog), 2);
        // Unlike the index 0 and 1 buttons, this one dismisses, after the owner activity has
        // already been read for the click report.
        this.dialog.dismiss();
    }
}
