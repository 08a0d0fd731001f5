/*
 * Result wrapper for one phone number string; shorter constructors fill in an empty message, and
 * the no-arg one also uses code 0.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyPhoneNumberResult extends NXToyResult {

    public NXToyPhoneNumberResult(int code, String status, String message) {
        super(code, status, message);
    }

    public NXToyPhoneNumberResult() {
        this(0, "", "");
    }

    public NXToyPhoneNumberResult(int code, String status) {
        this(code, status, "");
    }

    public NXToyPhoneNumberResult$ResultSet result = new NXToyPhoneNumberResult$ResultSet(this);
}
