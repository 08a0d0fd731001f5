/*
 * Payload for NXToyNpsnResult holding a single long npsn, which stays 0 until something assigns
 * it.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyNpsnResult$ResultSet extends NXClassInfo {
    public long npsn;

    final NXToyNpsnResult owner;

    public NXToyNpsnResult$ResultSet(NXToyNpsnResult result) {
        owner = result;
    }
}
