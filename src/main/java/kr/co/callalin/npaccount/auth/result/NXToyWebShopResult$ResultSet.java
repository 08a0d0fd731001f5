/*
 * Payload for NXToyWebShopResult holding one meta string, null until set, and the owning result.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyWebShopResult$ResultSet extends NXClassInfo {
    public String meta;

    final NXToyWebShopResult owner;

    public NXToyWebShopResult$ResultSet(NXToyWebShopResult result) {
        owner = result;
    }
}
