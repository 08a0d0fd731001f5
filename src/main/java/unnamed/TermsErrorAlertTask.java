/*
 * Shows an alert on the owning TermsListListener2's activity, titled with the failed terms-list
 * result's error text, with one localized confirm button that only closes it.
 */
package unnamed;

import android.app.AlertDialog;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.plate.NXToyPlateManager;

class TermsErrorAlertTask implements Runnable {
    final TermsListListener2 owner;
    final NXToyResult result;

    TermsErrorAlertTask(TermsListListener2 owner, NXToyResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        (new AlertDialog.Builder(this.owner.activity)).setTitle(this.result.errorText).setPositiveButton(NXToyPlateManager.getLocaleManager(this.owner.plateManager).getString(R.string.confirm), null).create().show();
    }
}
