/*
 * Next-button handler for the full banner dialog that advances to the following banner.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.banner.NPFullBannerDialog;

public class FullBannerNextListener implements View.OnClickListener {
    final NPFullBannerDialog dialog;

    public FullBannerNextListener(NPFullBannerDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The index is advanced before the check; with 3 banners, moving from index 2 to 3 fails 3
        // < 3 and dismisses the dialog.
        NPFullBannerDialog.getAndIncrementIndex(this.dialog);
        // Show the next banner, or close the dialog after the last one
        if(NPFullBannerDialog.getCurrentIndex(this.dialog) < NPFullBannerDialog.getBannerInfoList(this.dialog).size()) {
            NPFullBannerDialog.invokeLoadBanner(this.dialog);
        } else {
            NPFullBannerDialog.getBannerManager(this.dialog).dismissBannerDialog(this.dialog.getDialog());
        }

    }
}
