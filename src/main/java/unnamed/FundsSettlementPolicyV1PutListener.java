/*
 * Converts the response to a V1 policy validation call into an NXToyFundsSettlementPolicyResult
 * tagged ValidatePolicy and hands it to the wrapped listener. Errors pass on their code, text and
 * detail. On success, the response code is mapped to an isSubscription value, which is also stored
 * as the status of the type-3 policy.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyFundsSettlementPolicyResult;
import kr.co.callalin.npaccount.auth.result.NXToyValidatePolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.impl.NXPFundsSettlementPolicyImplV1;
import kr.co.callalin.toy.listener.NPListener;

public class FundsSettlementPolicyV1PutListener implements NPListener
{
    final NXPFundsSettlementPolicyImplV1 policyImpl;
    final NPListener listener;

    public FundsSettlementPolicyV1PutListener(NXPFundsSettlementPolicyImplV1 impl, NPListener listener)
    {
        this.policyImpl = impl;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult result)
    {
        NXLog.debug("FundsSettlementPolicy V1(Put) : result - " + result.toString());

        NXToyFundsSettlementPolicyResult nxToyResult = new NXToyFundsSettlementPolicyResult(0, "", "");
        nxToyResult.requestTag = NXToyRequestTag.ValidatePolicy.getValue();
        nxToyResult.result.policy = new NXPPolicy();
        nxToyResult.result.policy.setType(3);
        if (listener == null)
        {
            NXLog.debug("FundsSettlementPolicy V1(Put) : listener is null");
        }
        else
        {
            // Returning right after the error callback keeps the success-path cast below from
            // running on an error result.
            if (result.errorCode != 0)
            {
                NXLog.debug("FundsSettlementPolicy V1(Put) : error return Result - " + nxToyResult.toString());
                nxToyResult.errorCode = result.errorCode;
                nxToyResult.errorText = result.errorText;
                nxToyResult.errorDetail = result.errorDetail;

                listener.onResult(nxToyResult);
                return;
            }

            // A successful result must be an NXToyValidatePolicyResult, or this cast throws.
            NXToyValidatePolicyResult response = (NXToyValidatePolicyResult)result;

            // 2504 maps to 1 and 2503 to 2; any other code leaves isSubscription at whatever the
            // constructor set.
            if (response.result.code == 2504)
            {
                nxToyResult.result.isSubscription = 1;
            }
            else if (response.result.code == 2503)
            {
                nxToyResult.result.isSubscription = 2;
            }

            NXLog.debug("FundsSettlementPolicy V1(Put) : return result - " + nxToyResult.toString());
            // Status mirrors isSubscription, so a response code of 2503 gives the returned policy
            // status 2.
            nxToyResult.result.policy.setStatus(nxToyResult.result.isSubscription);
            listener.onResult(nxToyResult);
        }
    }
}
