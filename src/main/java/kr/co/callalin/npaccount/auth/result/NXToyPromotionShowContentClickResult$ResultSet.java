/*
 * Payload for NXToyPromotionShowContentClickResult: two strings, pid and meta, both null until
 * filled, and a back-reference to its result.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyPromotionShowContentClickResult$ResultSet extends NXClassInfo {
    public String pid;
    public String meta;

    final NXToyPromotionShowContentClickResult owner;

    public NXToyPromotionShowContentClickResult$ResultSet(NXToyPromotionShowContentClickResult result) {
        owner = result;
    }
}
