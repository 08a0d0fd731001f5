/*
 * Converts the response to a V1 phone-number policy put call into an NXToyPhoneNumberPolicyResult
 * tagged ValidatePolicy, with a type-1 policy, for the wrapped listener. Error results pass on
 * only their code, text and detail. A success maps the response code to isSubscription and mirrors
 * that value into the policy status. With a null listener the method only logs.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberPolicyResult;
import kr.co.callalin.npaccount.auth.result.NXToyValidatePolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.impl.NXPPhoneNumberPolicyImplV1;
import kr.co.callalin.toy.listener.NPListener;

public class PhoneNumberPolicyV1PutListener implements NPListener
{
    final NXPPhoneNumberPolicyImplV1 policyImpl;
    final NPListener listener;

    public PhoneNumberPolicyV1PutListener(NXPPhoneNumberPolicyImplV1 impl, NPListener listener)
    {
        this.policyImpl = impl;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult result)
    {
        NXLog.debug("PhoneNumberPolicy V1(Put) : result - " + result.toString());

        NXToyPhoneNumberPolicyResult nxToyResult = new NXToyPhoneNumberPolicyResult(0, "", "");
        nxToyResult.requestTag = NXToyRequestTag.ValidatePolicy.getValue();
        nxToyResult.result.policy = new NXPPolicy();
        nxToyResult.result.policy.setType(1);
        if (listener == null)
        {
            NXLog.debug("PhoneNumberPolicy V1(Put) : listener is null");
        }
        else if (result.errorCode != 0)
        {
            NXLog.debug("PhoneNumberPolicy V1(Put) : error return result - " + nxToyResult.toString());
            nxToyResult.errorCode = result.errorCode;
            nxToyResult.errorText = result.errorText;
            nxToyResult.errorDetail = result.errorDetail;

            listener.onResult(nxToyResult);
        }
        else
        {
            // A successful result must be an NXToyValidatePolicyResult, or this cast throws.
            NXToyValidatePolicyResult response = (NXToyValidatePolicyResult) result;

            // 2501 gives 1 and 2505 gives 2; any other code leaves isSubscription as the
            // constructor set it.
            if (response.result.code == 2501)
            {
                nxToyResult.result.isSubscription = 1;
            }
            else if (response.result.code == 2505)
            {
                nxToyResult.result.isSubscription = 2;
            }

            NXLog.debug("PhoneNumberPolicy V1(Put) : return result - " + nxToyResult.toString());
            // Copying isSubscription into the status means a 2501 response delivers a policy with
            // status 1.
            nxToyResult.result.policy.setStatus(nxToyResult.result.isSubscription);
            listener.onResult(nxToyResult);
        }
    }
}
