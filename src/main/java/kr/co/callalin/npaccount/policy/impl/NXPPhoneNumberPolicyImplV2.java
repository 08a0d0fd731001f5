/*
 * Implements the phone-number policy over the version-2 endpoints: put and delete post their own
 * requests through NXToyRequestPostman, while get reads the version-2 policy list through
 * NXPPolicyManager. get uses the same two-listener chain as the version-1 class, but its inner
 * listener carries only the caller's listener.
 */
package kr.co.callalin.npaccount.policy.impl;

import android.app.Activity;

import com.callalin.core.requestpostman.NXToyRequestPostman;

import kr.co.callalin.npaccount.auth.request.NXToyDeletePhoneNumberPolicyRequest;
import kr.co.callalin.npaccount.auth.request.NXToyPutPhoneNumberPolicyRequest;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.policy.interfaces.NXPPhoneNumberPolicy;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.PhoneNumberPolicyDeleteListener;
import unnamed.PhoneNumberPolicyPutListener;
import unnamed.PhoneNumberPolicyV2GetListener;
import unnamed.PhoneNumberPolicyV2HasListener;

/**
 * Policy API version 2: the phone-number policy (type 1) has requests of its own; get first looks
 * the policy up in the policy list.
 */
public class NXPPhoneNumberPolicyImplV2 implements NXPPhoneNumberPolicy {

    @Override
    public void getPolicy(Activity activity, String phoneNumber, NPListener listener) {
        NXPPolicyManager.getInstance().getPolicyListV2(activity,
                new PhoneNumberPolicyV2HasListener(this, new PhoneNumberPolicyV2GetListener(this, listener)));
    }

    @Override
    public void putPolicy(String phoneNumber, NPListener listener) {
        // Returns once the request is handed to the postman; the outcome reaches the caller only
        // through the listener.
        NXToyRequestPostman.getInstance().postRequest(new NXToyPutPhoneNumberPolicyRequest(phoneNumber), new PhoneNumberPolicyPutListener(this, listener));
    }

    @Override
    public void deletePolicy(String phoneNumber, NPListener listener) {
        NXToyRequestPostman.getInstance().postRequest(new NXToyDeletePhoneNumberPolicyRequest(phoneNumber), new PhoneNumberPolicyDeleteListener(this, listener));
    }
}
