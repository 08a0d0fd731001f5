/*
 * Interprets a V1 policy lookup for the phone-number policy and reports, as an
 * NXToyPhoneNumberPolicyResult tagged GetPolicy, whether the terms were agreed. Errors pass on
 * their error fields, and an empty or null list returns the default policy. Otherwise the list is
 * walked until an entry has code 2505 and agreed terms. That entry's terms and an isSubscription
 * of 1 are then returned, with the status set to match.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberPolicyResult;
import kr.co.callalin.npaccount.auth.result.NXToyPolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.auth.result.model.NXToyPolicy;
import kr.co.callalin.npaccount.policy.impl.NXPPhoneNumberPolicyImplV1;
import kr.co.callalin.toy.listener.NPListener;

public class PhoneNumberPolicyV1HasListener implements NPListener
{
    final NXPPhoneNumberPolicyImplV1 policyImpl;
    final NPListener listener;

    public PhoneNumberPolicyV1HasListener(NXPPhoneNumberPolicyImplV1 impl, NPListener listener)
    {
        this.policyImpl = impl;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult result)
    {
        NXLog.debug("PhoneNumberPolicy V1(Has) : result - " + result.toString());

        NXToyPhoneNumberPolicyResult nxToyResult = new NXToyPhoneNumberPolicyResult(0, "", "");
        nxToyResult.requestTag = NXToyRequestTag.GetPolicy.getValue();
        nxToyResult.result.policy = new NXPPolicy();
        // This default type-3 policy is only sent on the error and empty-list paths; a non-empty
        // list replaces it with a new NXPPolicy whose type is not set here.
        nxToyResult.result.policy.setType(3);
        if (listener == null)
        {
            NXLog.debug("PhoneNumberPolicy V1(Has) : listener is null");
        }
        else if (result.errorCode != 0)
        {
            NXLog.debug("PhoneNumberPolicy V1(Has) : error return result - " + nxToyResult.toString());
            nxToyResult.errorCode = result.errorCode;
            nxToyResult.errorText = result.errorText;
            nxToyResult.errorDetail = result.errorDetail;

            listener.onResult(nxToyResult);
        }
        else
        {
            // A successful result must be an NXToyPolicyResult, or this cast throws.
            List<NXToyPolicy> policyList = ((NXToyPolicyResult)result).result.policy;
            if (policyList == null || policyList.isEmpty())
            {
                NXLog.debug("PhoneNumberPolicy V1(Has) : policy is null");
                listener.onResult(nxToyResult);
            }
            else
            {
                // Each entry overwrites the result's policy, so when no entry matches, the last
                // entry's terms are returned and isSubscription keeps its constructor value.
                for (NXToyPolicy toyPolicy : policyList)
                {
                    NXPPolicy pPolicy = new NXPPolicy();
                    pPolicy.setTermsList(toyPolicy.terms);
                    nxToyResult.result.policy = pPolicy;

                    // Both conditions must hold: an entry with code 2505 but isTermsAgree 0 does
                    // not stop the loop.
                    if (toyPolicy.code == 2505 && toyPolicy.isTermsAgree == 1)
                    {
                        nxToyResult.result.isSubscription = 1;
                        break;
                    }
                }

                NXLog.debug("PhoneNumberPolicy V1(Has) : return result - " + nxToyResult.toString());
                // A match yields status 1; with no match, the status is whatever the constructor
                // left in isSubscription.
                nxToyResult.result.policy.setStatus(nxToyResult.result.isSubscription);
                listener.onResult(nxToyResult);
            }
        }
    }
}
