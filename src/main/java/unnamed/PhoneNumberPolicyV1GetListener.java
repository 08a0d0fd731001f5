/*
 * First step of a two-request V1 phone-number lookup. On a successful preliminary response, it
 * asks NXPPolicyManager to validate policy 2505 for the stored phone number with method get. The
 * final answer is built by a PhoneNumberPolicyV1ValidateListener, which reads this object's
 * listener. An error response is forwarded unchanged when a listener is present.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberPolicyResult;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.policy.impl.NXPPhoneNumberPolicyImplV1;
import kr.co.callalin.toy.listener.NPListener;

public class PhoneNumberPolicyV1GetListener implements NPListener
{
    final NXPPhoneNumberPolicyImplV1 policyImpl;
    final NPListener listener;
    /**
     * Stored at construction so that the follow-up validate call can send it as the phone
     * parameter.
     */
    final String phoneNumber;

    public PhoneNumberPolicyV1GetListener(NXPPhoneNumberPolicyImplV1 impl, NPListener listener, String phoneNumber)
    {
        this.policyImpl = impl;
        this.listener = listener;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResult(NXToyResult result)
    {
        NXLog.debug("PhoneNumberPolicy V1(Get) : has policy result - " + result.toString());
        // The incoming result must be an NXToyPhoneNumberPolicyResult, or the cast throws.
        NXToyPhoneNumberPolicyResult nxToyResult = (NXToyPhoneNumberPolicyResult)result;
        if (nxToyResult.errorCode != 0)
        {
            NXLog.debug("PhoneNumberPolicy V1(Get) : error return result(has policy request) - " + nxToyResult.toString());
            if (listener != null)
            {
                listener.onResult(nxToyResult);
            }
        }
        else
        {
            Map<String, Object> policyParam = new HashMap<String, Object>();
            policyParam.put("phone", phoneNumber);
            policyParam.put("method", "get");
            // Passing this object lets the validate listener reach the wrapped listener through
            // its parent field, so a null listener on the success path is only detected in that
            // second step.
            NXPPolicyManager.getInstance().validatePolicy(2505, policyParam, new PhoneNumberPolicyV1ValidateListener(this));
        }
    }
}
