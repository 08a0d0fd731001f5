/*
 * Builds a term result with an empty terms list and the SaveTermsOfAgree request tag. It delivers
 * the result to the terms dialog's result listener when one is set, and then dismisses the dialog
 * in either case.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.session.model.NXToyTerm;

import java.util.ArrayList;

import kr.co.callalin.npaccount.auth.result.NXToyTermResult;
import kr.co.callalin.toy.android.ui.auth.NPTermsDialog;

public class SaveTermsRunnable implements Runnable {

	final NPTermsDialog dialog;
	
	public SaveTermsRunnable(NPTermsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
        NXToyTermResult resultObj = new NXToyTermResult();
        // An empty list is set so that readers of the result find zero terms.
        resultObj.result.terms = new ArrayList<NXToyTerm>();
        resultObj.requestTag = NXToyRequestTag.SaveTermsOfAgree.getValue();
        if(NPTermsDialog.getResultListener(dialog) != null){
        	NPTermsDialog.getResultListener(dialog).onResult(resultObj);
        }
        dialog.dismiss();
	}

}
