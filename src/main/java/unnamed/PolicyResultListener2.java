package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.auth.NPTermsDialog;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Completes the terms flow after the policy request, whatever that request returned.
 */
class PolicyResultListener2 implements NPListener {
	final TermsAgreeListener2 parentListener;
	final NXToyResult result;
	
	/**
	 * @param parent the listener that started the policy request
	 * @param result the result that listener received
	 */
	PolicyResultListener2(TermsAgreeListener2 parent, NXToyResult result){
		parentListener = parent;
		this.result = result;
	}

	@Override
	public void onResult(NXToyResult result) {
		// Passes on the earlier result, not the policy result
		if(NPTermsDialog.a(parentListener.termsDialog) != null){
			NPTermsDialog.a(parentListener.termsDialog).onResult(this.result);
		}

		// Both this and the outer dialog are closed even when no listener is set.
		NPTermsDialog.i(parentListener.termsDialog).dismiss();
		parentListener.termsDialog.getDialog().dismiss();
	}
}
