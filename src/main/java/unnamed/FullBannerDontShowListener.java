/*
 * Click handler for the full banner's don't-show-today control. It toggles the control's indicator
 * and stores a not-show date for the current banner's serial number in the banner manager. That
 * date is today's date or an empty string, and a toast appears only when turning the option on.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.callalin.core.util.NXDateUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.result.model.NXToyBanner;
import kr.co.callalin.toy.android.ui.banner.NPFullBannerDialog;

public class FullBannerDontShowListener implements View.OnClickListener {

    final NPFullBannerDialog dialog;

    public FullBannerDontShowListener(NPFullBannerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // The click is skipped once the index has moved past the last banner.
        if (NPFullBannerDialog.getCurrentIndex(this.dialog) < NPFullBannerDialog.getBannerInfoList(this.dialog).size()) {

            // A GONE toggle layout means the option is off, so this click turns it on.
            if (NPFullBannerDialog.getToggleLayout(this.dialog).getVisibility() == View.GONE) {
                NPFullBannerDialog.invokeShowToggle(this.dialog);
                Toast.makeText(NPFullBannerDialog.getActivityForClose(this.dialog), NXToyLocaleManager.getInstance().getString(R.string.dont_show_today), Toast.LENGTH_SHORT).show();

                // The date is formatted from the current time as yyyyMMdd, so only the day is
                // kept.
                NPFullBannerDialog.getBannerManager(this.dialog).setNotShowDateForBanner(((NXToyBanner) NPFullBannerDialog.getBannerInfoList(this.dialog).get(NPFullBannerDialog.getCurrentIndex(this.dialog))).sn,
                        NXDateUtil.getCurrentTimeFormat("yyyyMMdd"));
            }
            else {
                // Turning the option off hides the indicator and replaces the stored date with an
                // empty string.
                NPFullBannerDialog.invokeHideToggle(this.dialog);

                NPFullBannerDialog.getBannerManager(this.dialog).setNotShowDateForBanner(((NXToyBanner) NPFullBannerDialog.getBannerInfoList(this.dialog).get(NPFullBannerDialog.getCurrentIndex(this.dialog))).sn,
                        "");
            }
        }
    }
}
