/*
 * Result wrapper for an encrypt call: code, status and message go to NXToyResult, and the payload
 * lives in result.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyNXKEncryptResult extends NXToyResult {

    public NXToyNXKEncryptResult(int code, String status, String message) {
        super(code, status, message);
    }

    /**
     * Defaults to code 0 with empty status and message.
     */
    public NXToyNXKEncryptResult() {
        this(0, "", "");
    }

    public NXToyNXKEncryptResult(int code, String status) {
        this(code, status, "");
    }

    public NXToyNXKEncryptResult$ResultSet result = new NXToyNXKEncryptResult$ResultSet(this);
}
