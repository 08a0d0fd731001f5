/*
 * Completes a phone number policy get request that depends on an earlier result. When this request
 * finishes, the result is tagged GetPhoneNumberPolicy and takes its policy from sourceResult, the
 * result captured when this listener was built. It is then passed to the caller's listener. The
 * listener is read from caller when the callback fires, so a null listener at that moment means
 * only a log line.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberPolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;

class PhoneNumberPolicyGetListener implements NXToyRequestListener {
    final PhoneNumberPolicyV2GetListener caller;
    final NXToyPhoneNumberPolicyResult sourceResult;

    PhoneNumberPolicyGetListener(PhoneNumberPolicyV2GetListener caller, NXToyPhoneNumberPolicyResult sourceResult) {
        this.caller = caller;
        this.sourceResult = sourceResult;
    }

    public void onComplete(NXToyResult result) {
        if(this.caller.listener == null) {
            NXLog.debug("PhoneNumberPolicy V2(Get) : listener is null");
        } else {
            NXLog.debug("PhoneNumberPolicy V2(Get) : result - " + result.toString());
            // The cast expects an NXToyPhoneNumberPolicyResult. Any other type throws
            // ClassCastException.
            NXToyPhoneNumberPolicyResult policyResult = (NXToyPhoneNumberPolicyResult)result;
            policyResult.requestTag = NXToyRequestTag.GetPhoneNumberPolicy.getValue();
            policyResult.result.policy = new NXPPolicy();
            policyResult.result.policy.setType(1);
            // This replaces the new type 1 policy at once, so the returned policy is always
            // sourceResult's policy and never the one from this response.
            policyResult.result.policy = this.sourceResult.result.policy;
            NXLog.debug("PhoneNumberPolicy V2(Get) : return result - " + policyResult.toString());
            this.caller.listener.onResult(policyResult);
        }

    }
}
