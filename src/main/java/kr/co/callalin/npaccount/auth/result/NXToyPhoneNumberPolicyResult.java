/*
 * Result wrapper around the phone-number policy payload; its constructors use the three-argument
 * NXToyResult constructor, so no request tag is passed here.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyPhoneNumberPolicyResult extends NXToyResult {

    public NXToyPhoneNumberPolicyResult(int code, String status, String message) {
        super(code, status, message);
    }

    public NXToyPhoneNumberPolicyResult() {
        this(0, "", "");
    }

    public NXToyPhoneNumberPolicyResult(int code, String status) {
        this(code, status, "");
    }

    public NXToyPhoneNumberPolicyResult$ResultSet result = new NXToyPhoneNumberPolicyResult$ResultSet(this);
}
