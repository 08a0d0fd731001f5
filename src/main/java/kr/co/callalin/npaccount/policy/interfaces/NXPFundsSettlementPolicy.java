/*
 * Lets callers use either policy API version through one type. Both implementations answer through
 * the NPListener passed in, never by return value.
 */
package kr.co.callalin.npaccount.policy.interfaces;

import android.content.Context;

import kr.co.callalin.toy.listener.NPListener;

/**
 * The funds settlement (age check before a purchase) policy of a policy API version
 * (NXPFundsSettlementPolicyImplV1/V2); each call answers an NXToyFundsSettlementPolicyResult.
 */
public interface NXPFundsSettlementPolicy {

    void getPolicy(Context context, NPListener listener);

    /** Sends the user's birth year and month (yyyyMM). */
    void putPolicy(Context context, String birth, NPListener listener);
}
