/*
 * Payload for NXToyValidateMGTokenResult with no data fields of its own, only the back-reference
 * to its result.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyValidateMGTokenResult$ResultSet extends NXClassInfo {
    final NXToyValidateMGTokenResult owner;

    public NXToyValidateMGTokenResult$ResultSet(NXToyValidateMGTokenResult result) {
        owner = result;
    }
}
