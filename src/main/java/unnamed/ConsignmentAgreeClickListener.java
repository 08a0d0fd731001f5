/*
 * Handles the agree button of the consignment dialog built by ConsignmentDialogTask. It converts
 * the task's selected terms against its full term list through the terms manager, then submits
 * them with a new NXPTermsV2 agreement call that reports to the task's listener, and closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.npaccount.terms.impl.NXPTermsV2;

class ConsignmentAgreeClickListener extends NXClickListener {

    final ConsignmentDialogTask dialogTask;
    final AlertDialog dialog;

    ConsignmentAgreeClickListener(ConsignmentDialogTask dialogTask, AlertDialog dialog) {
        super();
        this.dialogTask = dialogTask;
        this.dialog = dialog;
    }

    @Override
    public void onSwallowClick(View view) {
        List<NXToyTerm> convertTerms = dialogTask.termsManager.changeTermsAgreementStatus(dialogTask.selectedTerms, dialogTask.terms);
        new NXPTermsV2().agreeTermsWithoutUpdateToyToken(convertTerms, dialogTask.listener);
        // The dialog closes as soon as the request is sent, so the outcome reaches the caller only
        // through the listener.
        dialog.dismiss();
    }
}
