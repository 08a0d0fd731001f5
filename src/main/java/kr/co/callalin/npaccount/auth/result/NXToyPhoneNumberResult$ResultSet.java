/*
 * Payload for NXToyPhoneNumberResult holding one phoneNumber string, null until set, and a
 * reference back to the owning result.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyPhoneNumberResult$ResultSet extends NXClassInfo {
    public String phoneNumber;

    final NXToyPhoneNumberResult owner;

    public NXToyPhoneNumberResult$ResultSet(NXToyPhoneNumberResult result) {
        owner = result;
    }
}
