/*
 * Service-info payload that takes its fields from NXToyServiceInfo and only adds the owner
 * reference.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.toy.api.result.model.NXToyServiceInfo;

public class NXToyServiceInfoResult$ResultSet extends NXToyServiceInfo {
    final NXToyServiceInfoResult outer;

    public NXToyServiceInfoResult$ResultSet(NXToyServiceInfoResult result) {
        this.outer = result;
    }
}
