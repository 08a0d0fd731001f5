/*
 * Finishes a phone number policy put request in the same way the delete listener does, but tags
 * the result PutPhoneNumberPolicy. The result is logged, cast, given a new NXPPolicy of type 1,
 * and passed to the listener, or only logged when the listener is null.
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

public class PhoneNumberPolicyPutListener implements NXToyRequestListener {
    final NXPPhoneNumberPolicyImplV2 policyImpl;
    final NPListener listener;

    public PhoneNumberPolicyPutListener(NXPPhoneNumberPolicyImplV2 policyImpl, NPListener listener) {
        this.policyImpl = policyImpl;
        this.listener = listener;
    }

    public void onComplete(NXToyResult result) {
        // This runs before the null check, so the raw result is logged even when no one is
        // listening.
        NXLog.debug("PhoneNumberPolicy V2(Put) : result - " + result.toString());
        if(this.listener == null) {
            NXLog.debug("PhoneNumberPolicy V2(Put) : listener is null");
        } else {
            NXToyPhoneNumberPolicyResult policyResult = (NXToyPhoneNumberPolicyResult)result;
            policyResult.requestTag = NXToyRequestTag.PutPhoneNumberPolicy.getValue();
            // Whatever policy the response carried is overwritten, so the listener always sees a
            // new policy of type 1.
            policyResult.result.policy = new NXPPolicy();
            policyResult.result.policy.setType(1);
            NXLog.debug("PhoneNumberPolicy V2(Put) : return result - " + policyResult.toString());
            this.listener.onResult(policyResult);
        }

    }
}
