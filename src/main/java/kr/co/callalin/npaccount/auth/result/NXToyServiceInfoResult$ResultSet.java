/*
 * Payload for NXToyServiceInfoResult that reuses NXToyServiceInfo's fields by extending it, adding
 * only the owner reference.
 */
package kr.co.callalin.npaccount.auth.result;

import kr.co.callalin.npaccount.auth.result.model.NXToyServiceInfo;

public class NXToyServiceInfoResult$ResultSet extends NXToyServiceInfo {
    final NXToyServiceInfoResult owner;

    public NXToyServiceInfoResult$ResultSet(NXToyServiceInfoResult result) {
        owner = result;
    }
}
