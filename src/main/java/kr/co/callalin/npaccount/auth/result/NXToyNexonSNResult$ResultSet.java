/*
 * Payload for NXToyNexonSNResult: a long nexonSN, the id, pw and memSNUuid strings, and a
 * back-reference to the owning result.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyNexonSNResult$ResultSet extends NXClassInfo {
    public long nexonSN;
    public String id;
    public String pw;
    public String memSNUuid;

    final NXToyNexonSNResult owner;

    public NXToyNexonSNResult$ResultSet(NXToyNexonSNResult result) {
        owner = result;
    }
}
