/*
 * Handles the terms-list request's completion. On errorCode 0 it opens NPTermsListDialog for the
 * stored terms group and fills it with the response's terms. Otherwise it logs the result and
 * posts TermsErrorAlertTask to the UI thread to show the error text.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyTermsListResult;
import kr.co.callalin.npaccount.plate.NXToyPlateManager;
import kr.co.callalin.toy.android.ui.baseplate.NPTermsListDialog;

public class TermsListListener2 implements NXToyRequestListener {
    final NXToyPlateManager plateManager;
    final Activity activity;
    final String termsGroup;

    public TermsListListener2(NXToyPlateManager instance, Activity activity, String group) {
        this.plateManager = instance;
        this.activity = activity;
        this.termsGroup = group;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode == 0) {
            NXToyTermsListResult.ResultSet resultSet = ((NXToyTermsListResult) result).result;
            NPTermsListDialog dialog = NPTermsListDialog.newInstance(this.activity, this.termsGroup);
            // The list is set between newInstance and showDialog, so the dialog already holds its
            // terms when shown.
            dialog.setTermsList(resultSet.terms);
            dialog.showDialog(this.activity, "NPTermsListDialog");
        } else {
            NXLog.error(result.toString());
            this.activity.runOnUiThread(new TermsErrorAlertTask(this, result));
        }
    }
}
