/*
 * Implements the funds settlement policy over the version-2 endpoints. get reads the whole
 * version-2 policy list through NXPPolicyManager, and put posts
 * NXToyPutFundsSettlementPolicyRequest directly with the device's MCC and MNC. Listener classes
 * given this object and the caller's NPListener receive each answer.
 */
package kr.co.callalin.npaccount.policy.impl;

import android.content.Context;

import com.callalin.core.requestpostman.NXToyRequestPostman;

import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.auth.request.NXToyPutFundsSettlementPolicyRequest;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.policy.interfaces.NXPFundsSettlementPolicy;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.FundsSettlementPolicyV2GetListener;
import unnamed.FundsSettlementPolicyV2PutListener;

/**
 * Policy API version 2: the settlement policy (type 3) comes from the policy list, and the birth
 * has a request of its own, with the device's mobile network.
 */
public class NXPFundsSettlementPolicyImplV2 implements NXPFundsSettlementPolicy {

    @Override
    public void getPolicy(Context context, NPListener listener) {
        NXPPolicyManager.getInstance().getPolicyListV2(context, new FundsSettlementPolicyV2GetListener(this, listener));
    }

    @Override
    public void putPolicy(Context context, String birth, NPListener listener) {
        NXToyPutFundsSettlementPolicyRequest request = new NXToyPutFundsSettlementPolicyRequest(
                toInt(NXTelephonyUtil.getMcc(context)), toInt(NXTelephonyUtil.getMnc(context)), birth);
        NXToyRequestPostman.getInstance().postRequest(request, new FundsSettlementPolicyV2PutListener(this, listener));
    }

    /**
     * null, like any text that isn't a decimal int, gives 0. "450" gives 450, and "05" gives 5, so
     * a leading zero is dropped.
     */
    private static int toInt(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
