/*
 * Handles a V2 policy-list response by picking the first policy whose type is 3. It reports that
 * policy to the wrapped listener inside an NXToyFundsSettlementPolicyResult tagged GetPolicyList.
 * Error results pass on only their error fields, and an empty or null list returns the default
 * type-3 policy. The status passed on is reduced to 0, 1 or 2, depending on whether a matching
 * policy was found and what status it carried.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXToyFundsSettlementPolicyResult;
import kr.co.callalin.npaccount.auth.result.NXToyGetPolicyListResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.impl.NXPFundsSettlementPolicyImplV2;
import kr.co.callalin.toy.listener.NPListener;

public class FundsSettlementPolicyV2GetListener implements NPListener
{
    final NXPFundsSettlementPolicyImplV2 policyImpl;
    final NPListener listener;

    public FundsSettlementPolicyV2GetListener(NXPFundsSettlementPolicyImplV2 impl, NPListener listener)
    {
        this.policyImpl = impl;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult result)
    {
        NXLog.debug("FundsSettlementPolicy V2(Get) : result - " + result.toString());

        NXToyFundsSettlementPolicyResult nxToyResult = new NXToyFundsSettlementPolicyResult(0, "", "");
        nxToyResult.requestTag = NXToyRequestTag.GetPolicyList.getValue();
        nxToyResult.result.policy = new NXPPolicy();
        nxToyResult.result.policy.setType(3);
        if (listener == null)
        {
            NXLog.debug("FundsSettlementPolicy V2(Get) : listener is null");
        }
        else if (result.errorCode != 0)
        {
            NXLog.debug("FundsSettlementPolicy V2(Get) : error return result - " + nxToyResult.toString());
            nxToyResult.errorCode = result.errorCode;
            nxToyResult.errorText = result.errorText;
            nxToyResult.errorDetail = result.errorDetail;

            listener.onResult(nxToyResult);
        }
        else
        {
            // A successful result must be an NXToyGetPolicyListResult, or this cast throws
            // ClassCastException.
            List<NXPPolicy> policyList = ((NXToyGetPolicyListResult)result).result.policyList;
            if (policyList == null || policyList.isEmpty())
            {
                NXLog.debug("FundsSettlementPolicy V2(Get) : policy is null");
                listener.onResult(nxToyResult);
            }
            else
            {
                boolean hasPolicy = false;
                // The first type-3 entry wins and the loop stops, so any later type-3 entries are
                // ignored.
                for (NXPPolicy pPolicy : policyList)
                {
                    if (pPolicy.getType() == 3)
                    {
                        // The list's own NXPPolicy object is placed in the result, so the
                        // setStatus call below also changes that object inside the list.
                        nxToyResult.result.policy = pPolicy;
                        hasPolicy = true;
                        break;
                    }
                }

                // With no type-3 entry, the default policy gets 0; a found entry with status 1
                // keeps 1, and a found entry with any other status, such as 0 or 3, becomes 2.
                int status = 0;
                if (hasPolicy == true)
                {
                    status = 2;
                    if (nxToyResult.result.policy.getStatus() == 1)
                    {
                        status = 1;
                    }
                }

                nxToyResult.result.policy.setStatus(status);

                NXLog.debug("FundsSettlementPolicy V2(Get) : return result - " + nxToyResult.toString());
                listener.onResult(nxToyResult);
            }
        }
    }
}
