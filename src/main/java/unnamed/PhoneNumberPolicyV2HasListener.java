/*
 * Turns a V2 policy-list response into an NXToyPhoneNumberPolicyResult tagged GetPolicyList that
 * holds the first listed policy whose type is 1. On error, it copies the error fields and marks
 * the result's policy as type 1 before delivering it. Unlike the funds-settlement V2 listener, it
 * does not recompute a status, and nothing is sent when the listener is null.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXToyGetPolicyListResult;
import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberPolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.impl.NXPPhoneNumberPolicyImplV2;
import kr.co.callalin.toy.listener.NPListener;

public class PhoneNumberPolicyV2HasListener implements NPListener
{
    final NXPPhoneNumberPolicyImplV2 policyImpl;
    final NPListener listener;

    public PhoneNumberPolicyV2HasListener(NXPPhoneNumberPolicyImplV2 impl, NPListener listener)
    {
        this.policyImpl = impl;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult result)
    {
        NXLog.debug("PhoneNumberPolicy V2(Has) : result - " + result.toString());

        // The cast runs before the listener check, so a result of another type throws even when no
        // listener is set.
        NXToyGetPolicyListResult nxToyGetPolicyListResult = (NXToyGetPolicyListResult)result;

        NXToyPhoneNumberPolicyResult nxToyResult = new NXToyPhoneNumberPolicyResult(0, "", "");
        nxToyResult.requestTag = NXToyRequestTag.GetPolicyList.getValue();
        if (listener == null)
        {
            NXLog.debug("PhoneNumberPolicy V2(Has) : listener is null");
        }
        else if (nxToyGetPolicyListResult.errorCode != 0)
        {
            NXLog.debug("PhoneNumberPolicy V2(Has) : error return result - " + nxToyGetPolicyListResult.toString());
            nxToyResult.errorCode = result.errorCode;
            nxToyResult.errorText = result.errorText;
            nxToyResult.errorDetail = result.errorDetail;
            nxToyResult.result.policy.setType(1);

            listener.onResult(nxToyResult);
        }
        else
        {
            // The list is iterated directly, so it must not be null; an empty list leaves the
            // result's policy as constructed.
            List<NXPPolicy> policyList = nxToyGetPolicyListResult.result.policyList;
            for (NXPPolicy pPolicy : policyList)
            {
                // The matched NXPPolicy object goes into the result unchanged; when no entry has
                // type 1, the constructor's policy is sent instead.
                if (pPolicy.getType() == 1)
                {
                    nxToyResult.result.policy = pPolicy;
                    break;
                }
            }

            NXLog.debug("PhoneNumberPolicy V2(Has) : return result - " + nxToyResult.toString());
            listener.onResult(nxToyResult);
        }
    }
}
