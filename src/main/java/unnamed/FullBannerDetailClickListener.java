/*
 * Click listener for the full banner's detail control. It reports a click of type 1 on the banner
 * at the dialog's current index to the banner manager.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.npaccount.auth.result.model.NXToyBanner;
import kr.co.callalin.toy.android.ui.banner.NPFullBannerDialog;

public class FullBannerDetailClickListener implements View.OnClickListener {
    final NPFullBannerDialog dialog;

    public FullBannerDetailClickListener(NPFullBannerDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The current index must be inside the banner list, because get is called on it directly.
        NPFullBannerDialog.getBannerManager(this.dialog).clickBanner(NPFullBannerDialog.getActivityForWebView(this.dialog), this.dialog, (NXToyBanner)NPFullBannerDialog.getBannerInfoList(this.dialog).get(NPFullBannerDialog.getCurrentIndex(this.dialog)), 1);
    }
}
