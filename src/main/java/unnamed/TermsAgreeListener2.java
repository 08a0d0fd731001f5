/*
 * On error code 0 this asks the policy manager to enable all policies and lets
 * PolicyResultListener2 finish. Otherwise it passes the result on when a receiver is present and
 * dismisses both dialogs.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.toy.android.ui.auth.NPTermsDialog;
import kr.co.callalin.toy.listener.NPListener;

public class TermsAgreeListener2 implements NPListener {
	final NPTermsDialog termsDialog;
	
	public TermsAgreeListener2(NPTermsDialog dialog){
		termsDialog = dialog;
	}

	@Override
	public void onResult(NXToyResult result) {
		if(result.errorCode == 0){
			// The original result travels inside PolicyResultListener2, which forwards it in place
			// of the policy call's own result.
			NXPPolicyManager.getInstance().setAllEnabledPolicy(NPTermsDialog.h(this.termsDialog), NPTermsDialog.d(this.termsDialog), new PolicyResultListener2(this, result));
		} else{
			if(NPTermsDialog.a(this.termsDialog) != null){
				NPTermsDialog.a(this.termsDialog).onResult(result);
			}
			NPTermsDialog.j(this.termsDialog).dismiss();
			this.termsDialog.getDialog().dismiss();
		}
	}
}
