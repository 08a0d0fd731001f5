/*
 * Implements the funds settlement policy over NXPPolicyManager's version-1 calls: get reads the
 * purchase-type policy list, and put sends the birth through validatePolicy. Each answer goes to a
 * listener class given this object and the caller's NPListener, never straight to the caller.
 */
package kr.co.callalin.npaccount.policy.impl;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.policy.interfaces.NXPFundsSettlementPolicy;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.FundsSettlementPolicyV1GetListener;
import unnamed.FundsSettlementPolicyV1PutListener;

/**
 * Policy API version 1: the settlement policy is the purchase policy of getPolicy (codes 2502 to
 * 2504), and the birth goes through the validation of policy 2502.
 */
public class NXPFundsSettlementPolicyImplV1 implements NXPFundsSettlementPolicy {

    @Override
    public void getPolicy(Context context, NPListener listener) {
        // Passes the purchase policy type, so only that list is read.
        NXPPolicyManager.getInstance().getPolicyListV1(context, NXPPolicyManager.TYPE_POLICY_PURCHASE, new FundsSettlementPolicyV1GetListener(this, listener));
    }

    @Override
    public void putPolicy(Context context, String birth, NPListener listener) {
        Map<String, Object> params = new HashMap<>();
        // The method key marks this validation as a put; the birth is sent unchanged, in whatever
        // form the caller gave it.
        params.put(NXPPolicyManager.CODE_VALIDATE_POLICY_DATA_METHOD, NXPPolicyManager.CODE_VALIDATE_POLICY_DATA_METHOD_PUT);
        params.put("birth", birth);
        NXPPolicyManager.getInstance().validatePolicy(NXPPolicyManager.CODE_POLICY_JAPAN_SETTLEMENT_FOUND_YEARS, params, new FundsSettlementPolicyV1PutListener(this, listener));
    }
}
