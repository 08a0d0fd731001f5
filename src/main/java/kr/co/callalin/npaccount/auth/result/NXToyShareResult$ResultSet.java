/*
 * Payload for NXToyShareResult: an int shareAppNo that defaults to 0, a postId string, and the
 * owning result.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyShareResult$ResultSet extends NXClassInfo {

    public int shareAppNo;
    public String postId;

    final NXToyShareResult owner;

    public NXToyShareResult$ResultSet(NXToyShareResult result) {
        owner = result;
    }
}
