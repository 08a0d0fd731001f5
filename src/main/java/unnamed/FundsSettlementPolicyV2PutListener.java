/*
 * Completion callback for a V2 funds-settlement put request. It treats the incoming result as an
 * NXToyFundsSettlementPolicyResult, tags it PutFundsSettlementPolicy, swaps in a fresh type-3
 * policy and forwards it to the wrapped listener. Unlike the NPListener classes alongside it, it
 * implements NXToyRequestListener and works on the incoming result object rather than building a
 * new one.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyFundsSettlementPolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.impl.NXPFundsSettlementPolicyImplV2;
import kr.co.callalin.toy.listener.NPListener;

public class FundsSettlementPolicyV2PutListener implements NXToyRequestListener
{
    final NXPFundsSettlementPolicyImplV2 policyImpl;
    final NPListener listener;

    public FundsSettlementPolicyV2PutListener(NXPFundsSettlementPolicyImplV2 impl, NPListener listener)
    {
        this.policyImpl = impl;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result)
    {
        NXLog.debug("FundsSettlementPolicy V2(Put) : result - " + result.toString());

        // The request must produce an NXToyFundsSettlementPolicyResult for this cast to succeed;
        // the tag and policy set next modify that same object.
        NXToyFundsSettlementPolicyResult nxToyResult = (NXToyFundsSettlementPolicyResult)result;
        nxToyResult.requestTag = NXToyRequestTag.PutFundsSettlementPolicy.getValue();
        nxToyResult.result.policy = new NXPPolicy();
        nxToyResult.result.policy.setType(3);
        if (listener == null)
        {
            NXLog.debug("FundsSettlementPolicy V2(Put) : listener is null");
        }
        else
        {
            if (result.errorCode != 0)
            {
                NXLog.debug("FundsSettlementPolicy V1(Put) : error return Result - " + nxToyResult.toString());
                nxToyResult.errorCode = result.errorCode;
                nxToyResult.errorText = result.errorText;
                nxToyResult.errorDetail = result.errorDetail;

                // result and nxToyResult refer to the same object, so the listener receives it
                // with the new tag and type-3 policy already applied.
                listener.onResult(result);
                return;
            }

            NXLog.debug("FundsSettlementPolicy V2(Put) : return result - " + nxToyResult.toString());
            // Status copies whatever isSubscription value the response already holds, because
            // nothing in this method sets it.
            nxToyResult.result.policy.setStatus(nxToyResult.result.isSubscription);
            listener.onResult(nxToyResult);
        }
    }
}
