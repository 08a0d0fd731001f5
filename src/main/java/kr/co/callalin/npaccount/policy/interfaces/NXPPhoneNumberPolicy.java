/*
 * get takes an Activity, which both implementations pass on to the policy-list lookup; put and
 * delete need no context.
 */
package kr.co.callalin.npaccount.policy.interfaces;

import android.app.Activity;

import kr.co.callalin.toy.listener.NPListener;

/**
 * The phone-number collection policy of a policy API version (NXPPhoneNumberPolicyImplV1/V2); each
 * call answers an NXToyPhoneNumberPolicyResult.
 */
public interface NXPPhoneNumberPolicy {

    void getPolicy(Activity activity, String phoneNumber, NPListener listener);

    void putPolicy(String phoneNumber, NPListener listener);

    void deletePolicy(String phoneNumber, NPListener listener);
}
