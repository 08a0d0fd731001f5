/*
 * Runs on the UI thread after the customer-service info request finishes. It closes the plate
 * manager's progress dialog if one is showing, and caches a successful result as JSON in the
 * preference controller. It then opens NPCustomerServiceDialog with the request params and
 * customer-service JSON, or shows an error alert when nothing is cached.
 */
package unnamed;

import android.app.AlertDialog;

import com.google.gson.Gson;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.result.NXToyCustomerServiceInfoResult;
import kr.co.callalin.npaccount.plate.NXToyPlateManager;
import kr.co.callalin.toy.android.ui.baseplate.NPCustomerServiceDialog;

class CustomerServiceResultTask implements Runnable {
    final PlateCustomerServiceListener owner;
    final NXToyResult result;

    CustomerServiceResultTask(PlateCustomerServiceListener owner, NXToyResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // The progress dialog may never have been created, so null is checked before isShowing.
        if (NXToyPlateManager.getProgressDialog(this.owner.plateManager) != null
                && NXToyPlateManager.getProgressDialog(this.owner.plateManager).isShowing()) {
            NXToyPlateManager.getProgressDialog(this.owner.plateManager).dismiss();
        }

        // The cache is overwritten only on success; after a failure, a value cached by an earlier
        // call stays and is reused below.
        if (this.result.errorCode == 0) {
            NXToyCustomerServiceInfoResult.ResultSet resultSet = ((NXToyCustomerServiceInfoResult) this.result).result;
            NXToyPlateManager.getPreferenceController(this.owner.plateManager).setCustomerService((new Gson()).toJson(resultSet, NXToyCustomerServiceInfoResult.ResultSet.class));
        } else {
            NXLog.error(this.result.toString());
        }

        // An empty cache means no successful result was ever stored, so only the alert titled with
        // the error text is left to show.
        if (NXToyPlateManager.getPreferenceController(this.owner.plateManager).getCustomerService().equals("")) {
            (new AlertDialog.Builder(this.owner.activity)).setTitle(this.result.errorText).setNegativeButton(NXToyPlateManager.getLocaleManager(this.owner.plateManager).getString(R.string.confirm), null).create().show();
        } else {
            // A fresh success is serialized again from the response; a failure falls back to the
            // previously cached JSON, so the dialog can still open after an error.
            String tokenString = this.result.errorCode == 0
                    ? (new Gson()).toJson(((NXToyCustomerServiceInfoResult) this.result).result)
                    : NXToyPlateManager.getPreferenceController(this.owner.plateManager).getCustomerService();
            String paramsString = (new Gson()).toJson(this.owner.requestParams);
            NPCustomerServiceDialog.newInstance(this.owner.activity, paramsString, tokenString).showDialog(this.owner.activity, "NPCustomerServiceDialog");
        }

    }
}
