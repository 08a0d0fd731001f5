/*
 * Receives a policy response for the agree-terms dialog. On success it collects the terms of every
 * policy with code 2505 whose isTermsAgree is 0, sets each term's isOptional to 0, and appends
 * them both to the dialog's displayed terms and to the list passed in. Whatever the outcome, it
 * then posts PolicyUiRunnable to the login activity's UI thread, which hides loading and forwards
 * that list.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXToyPolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXToyPolicy;
import kr.co.callalin.toy.android.ui.auth.NPAgreeTermsDialog;
import kr.co.callalin.toy.listener.NPListener;

public class PolicyResultListener implements NPListener {

	final NPAgreeTermsDialog dialog;
	final List terms;
	
	public PolicyResultListener(NPAgreeTermsDialog dialog, List terms) {
		this.dialog = dialog;
		this.terms = terms;
	}

	@Override
	public void onResult(NXToyResult result) {
        if(result.errorCode == 0){
            // The cast assumes a successful result is always an NXToyPolicyResult.
            NXToyPolicyResult policyResult = (NXToyPolicyResult)result;
            List<NXToyPolicy> policy = policyResult.result.policy;

            if(policy != null && policy.size() != 0) {
            	for (NXToyPolicy policyItem : policy) {
            		if (policyItem.terms != null) {

            			if (policyItem.code == 2505) {
            				// 약관동의가 되었는지 확인(0: 동의하지 않음, 1: 동의함)
            				if (policyItem.isTermsAgree == 0) {

            					for (NXToyTerm term : policyItem.terms) {
            						term.isOptional = 0;
            					}

            					NPAgreeTermsDialog.getDisplayTerms(dialog).addAll(policyItem.terms);
        						// The same list object is read later by PolicyUiRunnable, so these
        						// additions are what the dialog receives.
        						terms.addAll(policyItem.terms);
            				}
            			}
            		}
            	}
            }
        }

        NPAgreeTermsDialog.getLoginActivity(dialog).runOnUiThread(new PolicyUiRunnable(this));
	}
}
