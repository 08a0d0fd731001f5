/*
 * First step of a V2 phone-number lookup, working from an NXToyPhoneNumberPolicyResult. On an
 * error, or when the result holds no policy, it forwards that result. Otherwise it posts an
 * NXToyGetPhoneNumberPolicyRequest through NXToyRequestPostman and hands itself and the current
 * result to a PhoneNumberPolicyGetListener for the next step. Forwarding only happens when a
 * listener was given.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.request.NXToyGetPhoneNumberPolicyRequest;
import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberPolicyResult;
import kr.co.callalin.npaccount.policy.impl.NXPPhoneNumberPolicyImplV2;
import kr.co.callalin.toy.listener.NPListener;

public class PhoneNumberPolicyV2GetListener implements NPListener
{
    final NXPPhoneNumberPolicyImplV2 policyImpl;
    final NPListener listener;

    public PhoneNumberPolicyV2GetListener(NXPPhoneNumberPolicyImplV2 impl, NPListener listener)
    {
        this.policyImpl = impl;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult result)
    {
        NXLog.debug("PhoneNumberPolicy V2(Get) : has policy result - " + result.toString());
        // The incoming result must be an NXToyPhoneNumberPolicyResult, or the cast throws.
        NXToyPhoneNumberPolicyResult nxToyResult = (NXToyPhoneNumberPolicyResult)result;
        if (nxToyResult.errorCode != 0)
        {
            NXLog.debug("PhoneNumberPolicy V2(Get) : error return result(has policy request) - " + nxToyResult.toString());
            if (listener != null)
            {
                listener.onResult(nxToyResult);
            }
        }
        else
        {
            // A null policy ends the chain early: the result, still with error code 0, goes
            // straight to the listener and no second request is sent.
            if (nxToyResult.result.policy == null)
            {
                NXLog.debug("PhoneNumberPolicy V2(Get) : no exist policy - " + nxToyResult.toString());
                if (listener != null)
                {
                    listener.onResult(nxToyResult);
                }
            }
            else
            {
                NXToyGetPhoneNumberPolicyRequest policyRequest = new NXToyGetPhoneNumberPolicyRequest();
                // The first result travels with this object into the next listener, so both are
                // available when the second response arrives.
                NXToyRequestPostman.getInstance().postRequest(policyRequest, new PhoneNumberPolicyGetListener(this, nxToyResult));
            }
        }
    }
}
