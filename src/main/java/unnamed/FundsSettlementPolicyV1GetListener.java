/*
 * Receives the response to a V1 policy lookup and turns it into an
 * NXToyFundsSettlementPolicyResult, tagged GetPolicy, that holds one type-3 NXPPolicy with terms
 * and a status. That result goes to the wrapped NPListener. Error results pass on only their code,
 * text and detail, and an empty or null list yields the default policy with no status set here.
 * Otherwise each entry's code is mapped to a status. When the wrapped listener is null the method
 * only logs.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXToyFundsSettlementPolicyResult;
import kr.co.callalin.npaccount.auth.result.NXToyPolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.auth.result.model.NXToyPolicy;
import kr.co.callalin.npaccount.policy.impl.NXPFundsSettlementPolicyImplV1;
import kr.co.callalin.toy.listener.NPListener;

public class FundsSettlementPolicyV1GetListener implements NPListener
{
    final NXPFundsSettlementPolicyImplV1 policyImpl;
    /**
     * Receives the converted result; when null, onResult logs and delivers nothing.
     */
    final NPListener listener;

    public FundsSettlementPolicyV1GetListener(NXPFundsSettlementPolicyImplV1 impl, NPListener listener)
    {
        this.policyImpl = impl;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult result)
    {
        NXLog.debug("FundsSettlementPolicy V1(Get) : result - " + result.toString());

        // The result is built before branching so that the error and empty-list paths can return
        // it with the type-3 default policy already attached.
        NXToyFundsSettlementPolicyResult nxToyResult = new NXToyFundsSettlementPolicyResult(0, "", "");
        nxToyResult.requestTag = NXToyRequestTag.GetPolicy.getValue();
        nxToyResult.result.policy = new NXPPolicy();
        nxToyResult.result.policy.setType(3);
        if (listener == null)
        {
            NXLog.debug("FundsSettlementPolicy V1(Get) : listener is null");
        }
        else if (result.errorCode != 0)
        {
            NXLog.debug("FundsSettlementPolicy V1(Get) : error return result - " + nxToyResult.toString());
            nxToyResult.errorCode = result.errorCode;
            nxToyResult.errorText = result.errorText;
            nxToyResult.errorDetail = result.errorDetail;

            listener.onResult(nxToyResult);
        }
        else
        {
            // A successful result must be an NXToyPolicyResult, or this cast throws
            // ClassCastException.
            List<NXToyPolicy> policyList = ((NXToyPolicyResult)result).result.policy;
            if (policyList == null || policyList.isEmpty())
            {
                NXLog.debug("FundsSettlementPolicy V1(Get) : policy is null");
                listener.onResult(nxToyResult);
            }
            else
            {
                // Each entry replaces the result's policy, so only the last entry's terms and
                // status reach the listener; a list whose last code is 2504 ends with status 1.
                for (NXToyPolicy toyPolicy : policyList)
                {
                    int code = toyPolicy.code;
                    NXPPolicy pPolicy = new NXPPolicy();
                    pPolicy.setTermsList(toyPolicy.terms);
                    pPolicy.setType(3);
                    nxToyResult.result.policy = pPolicy;

                    // Codes 2502 and 2503 give 2, 2504 gives 1, and any other code leaves 0; for
                    // example, a last entry with code 2503 yields status 2.
                    int status = 0;
                    if (code == 2502 || code == 2503)
                    {
                        status = 2;
                    }
                    else if (code == 2504)
                    {
                        status = 1;
                    }

                    nxToyResult.result.policy.setStatus(status);
                }

                NXLog.debug("FundsSettlementPolicy V1(Get) : return result - " + nxToyResult.toString());
                listener.onResult(nxToyResult);
            }
        }
    }
}
