/*
 * Payload for NXToyValidatePolicyResult: a single int code, 0 until set, separate from the code
 * passed to the result's constructor.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyValidatePolicyResult$ResultSet extends NXClassInfo {
    public int code;

    final NXToyValidatePolicyResult owner;

    public NXToyValidatePolicyResult$ResultSet(NXToyValidatePolicyResult result) {
        owner = result;
    }
}
