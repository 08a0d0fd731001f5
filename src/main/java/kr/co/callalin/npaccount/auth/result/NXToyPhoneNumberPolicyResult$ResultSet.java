/*
 * Payload for NXToyPhoneNumberPolicyResult: an NXPPolicy object and an int isSubscription, with
 * policy null and isSubscription 0 until filled in.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;

public class NXToyPhoneNumberPolicyResult$ResultSet extends NXClassInfo {
    public NXPPolicy policy;
    public int isSubscription;

    final NXToyPhoneNumberPolicyResult owner;

    public NXToyPhoneNumberPolicyResult$ResultSet(NXToyPhoneNumberPolicyResult result) {
        owner = result;
    }
}
