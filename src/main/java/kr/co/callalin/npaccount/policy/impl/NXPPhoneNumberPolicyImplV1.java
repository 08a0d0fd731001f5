/*
 * Implements the phone-number policy over NXPPolicyManager's version-1 calls. get chains two
 * listeners: PhoneNumberPolicyV1HasListener receives the terms-type policy list and is handed
 * PhoneNumberPolicyV1GetListener, which carries the caller's listener and phone number. put and
 * delete both go through validate and differ only in the method value and the listener.
 */
package kr.co.callalin.npaccount.policy.impl;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.policy.interfaces.NXPPhoneNumberPolicy;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.PhoneNumberPolicyV1DeleteListener;
import unnamed.PhoneNumberPolicyV1GetListener;
import unnamed.PhoneNumberPolicyV1HasListener;
import unnamed.PhoneNumberPolicyV1PutListener;

/**
 * Policy API version 1: the phone number goes through the validation of policy 2505 (Korea's
 * phone-number collection); get first reads whether the user agreed to that policy's terms.
 */
public class NXPPhoneNumberPolicyImplV1 implements NXPPhoneNumberPolicy {

    @Override
    public void getPolicy(Activity activity, String phoneNumber, NPListener listener) {
        // The inner listener is passed only to the outer one, so it can reach the caller's
        // listener only by way of the outer listener.
        NXPPolicyManager.getInstance().getPolicyListV1(activity, NXPPolicyManager.TYPE_POLICY_TERMS,
                new PhoneNumberPolicyV1HasListener(this, new PhoneNumberPolicyV1GetListener(this, listener, phoneNumber)));
    }

    @Override
    public void putPolicy(String phoneNumber, NPListener listener) {
        validate(NXPPolicyManager.CODE_VALIDATE_POLICY_DATA_METHOD_PUT, phoneNumber, new PhoneNumberPolicyV1PutListener(this, listener));
    }

    @Override
    public void deletePolicy(String phoneNumber, NPListener listener) {
        validate(NXPPolicyManager.CODE_VALIDATE_POLICY_DATA_METHOD_DELETE, phoneNumber, new PhoneNumberPolicyV1DeleteListener(this, listener));
    }

    /**
     * Builds the two-field params map shared by put and delete; the phone number is sent as given,
     * with no formatting.
     */
    private void validate(String method, String phoneNumber, NPListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put(NXPPolicyManager.CODE_VALIDATE_POLICY_DATA_PHONE, phoneNumber);
        params.put(NXPPolicyManager.CODE_VALIDATE_POLICY_DATA_METHOD, method);
        NXPPolicyManager.getInstance().validatePolicy(NXPPolicyManager.CODE_POLICY_KOREA_COLLECTION_PHONE_NUMBER, params, listener);
    }
}
