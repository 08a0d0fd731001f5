/*
 * Click handler that reports a user cancellation of email sign-up to the dialog's result listener,
 * then closes the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.email.ui.NPEmailSignUpDialog;

public class CancelClickListener implements View.OnClickListener {
	final NPEmailSignUpDialog dialog;
	
	public CancelClickListener(NPEmailSignUpDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Bundle cancelResult = new Bundle();
        // Code 90201 with the text "user cancel" is the same pairing the Facebook callbacks use
        // for a cancelled action.
        NXToyResult result = new NXToyResult(90201, "user cancel", "user cancel");
        result.requestTag = NXToyLoginType.LoginTypeEmail.getValue();
        cancelResult.putString("toyresult", NXJsonUtil.toJsonString(result));
        // The result also travels in the bundle as JSON under "toyresult". Reporting comes before
        // dismiss, so the listener is told before the dialog goes away.
        NPEmailSignUpDialog.getResultListener(dialog).onComplete(result.errorCode, result.errorText, cancelResult);
        dialog.dismiss(); 
		
	}

}
