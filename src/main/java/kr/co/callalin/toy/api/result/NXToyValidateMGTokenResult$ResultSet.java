/*
 * Payload with no data of its own, so the outcome is carried only by the inherited error fields.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyValidateMGTokenResult$ResultSet extends NXClassInfo {
    final NXToyValidateMGTokenResult outer;

    public NXToyValidateMGTokenResult$ResultSet(NXToyValidateMGTokenResult result) {
        this.outer = result;
    }
}
