/*
 * Second step of the V1 phone-number lookup started by PhoneNumberPolicyV1GetListener. It converts
 * the validate response into an NXToyPhoneNumberPolicyResult tagged ValidatePolicy, with a type-1
 * policy, and delivers it to the parent's listener. The listener is read from the parent on each
 * call rather than stored here. Error results pass on only their code, text and detail.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberPolicyResult;
import kr.co.callalin.npaccount.auth.result.NXToyValidatePolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.toy.listener.NPListener;

class PhoneNumberPolicyV1ValidateListener implements NPListener
{
    /**
     * Only the parent's listener field is read; the package-private class and constructor limit
     * creation to code in this package.
     */
    final PhoneNumberPolicyV1GetListener parent;

    PhoneNumberPolicyV1ValidateListener(PhoneNumberPolicyV1GetListener p)
    {
        this.parent = p;
    }

    @Override
    public void onResult(NXToyResult result)
    {
        NXLog.debug("PhoneNumberPolicy V1(Get) : result - " + result.toString());

        NXToyPhoneNumberPolicyResult nxToyResult = new NXToyPhoneNumberPolicyResult(0, "", "");
        nxToyResult.requestTag = NXToyRequestTag.ValidatePolicy.getValue();
        nxToyResult.result.policy = new NXPPolicy();
        nxToyResult.result.policy.setType(1);
        if (parent.listener == null)
        {
            NXLog.debug("PhoneNumberPolicy V1(Get) : listener is null");
        }
        else if (result.errorCode != 0)
        {
            NXLog.debug("PhoneNumberPolicy V1(Get) : error return result - " + nxToyResult.toString());
            nxToyResult.errorCode = result.errorCode;
            nxToyResult.errorText = result.errorText;
            nxToyResult.errorDetail = result.errorDetail;

            parent.listener.onResult(nxToyResult);
        }
        else
        {
            // A successful result must be an NXToyValidatePolicyResult, or this cast throws.
            NXToyValidatePolicyResult response = (NXToyValidatePolicyResult) result;

            // The mapping runs opposite to the put and delete listeners: 2501 gives 2 and 2505
            // gives 1, so a 2505 response reports status 1.
            if (response.result.code == 2501)
            {
                nxToyResult.result.isSubscription = 2;
            }
            else if (response.result.code == 2505)
            {
                nxToyResult.result.isSubscription = 1;
            }

            NXLog.debug("PhoneNumberPolicy V1(Get) : return result - " + nxToyResult.toString());
            nxToyResult.result.policy.setStatus(nxToyResult.result.isSubscription);
            parent.listener.onResult(nxToyResult);
        }
    }
}
