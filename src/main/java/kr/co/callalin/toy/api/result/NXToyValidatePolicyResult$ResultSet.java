/*
 * Policy-validation payload, holding a single code and the owner reference.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyValidatePolicyResult$ResultSet extends NXClassInfo {
    /**
     * Separate from the owning result's errorCode.
     */
    public int code;
    final NXToyValidatePolicyResult outer;

    public NXToyValidatePolicyResult$ResultSet(NXToyValidatePolicyResult result) {
        this.outer = result;
    }
}
