/*
 * Finishes a phone number policy delete request. It logs the raw result, casts it, tags it as
 * DeletePhoneNumberPolicy, replaces its policy with a new NXPPolicy of type 1, and hands it to the
 * listener. When the listener is null, the result is only logged.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberPolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.impl.NXPPhoneNumberPolicyImplV2;
import kr.co.callalin.toy.listener.NPListener;

public class PhoneNumberPolicyDeleteListener implements NXToyRequestListener {

	final NXPPhoneNumberPolicyImplV2 policyImpl;
	final NPListener listener;
	public PhoneNumberPolicyDeleteListener( NXPPhoneNumberPolicyImplV2 policyImpl, NPListener listener ) {
		this.policyImpl = policyImpl;
		this.listener = listener;
	}
	
	@Override
	public void onComplete(NXToyResult result) {
		NXLog.debug("PhoneNumberPolicy V2(Delete) : result - " + result.toString());
		if( listener == null ) {
			NXLog.debug("PhoneNumberPolicy V2(Delete) : listener is null");
		}
		else {

			// The cast expects an NXToyPhoneNumberPolicyResult. Any other result type throws
			// ClassCastException here.
			NXToyPhoneNumberPolicyResult retResult = (NXToyPhoneNumberPolicyResult) result;
			// The tag lets the receiver of the shared NPListener callback tell which request this
			// result answers.
			retResult.requestTag = NXToyRequestTag.DeletePhoneNumberPolicy.getValue();
			// Any policy that came back in the response is discarded, so the listener always
			// receives a new policy of type 1.
			retResult.result.policy = new NXPPolicy();
			retResult.result.policy.setType(1);

			NXLog.debug("PhoneNumberPolicy V2 : return result - " + retResult.toString());
			listener.onResult(retResult);

		}
	}

}
