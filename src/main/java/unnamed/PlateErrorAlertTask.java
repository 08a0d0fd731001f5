/*
 * Shows an alert on the owning PlateInfoListener's activity, titled with the failed plate-info
 * result's error text, with one localized confirm button that only closes it.
 */
package unnamed;

import android.app.AlertDialog;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.plate.NXToyPlateManager;

class PlateErrorAlertTask implements Runnable {
    final PlateInfoListener owner;
    final NXToyResult result;

    PlateErrorAlertTask(PlateInfoListener owner, NXToyResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        (new AlertDialog.Builder(this.owner.activity)).setTitle(this.result.errorText).setPositiveButton(NXToyPlateManager.getLocaleManager(this.owner.plateManager).getString(R.string.confirm), null).create().show();
    }
}
