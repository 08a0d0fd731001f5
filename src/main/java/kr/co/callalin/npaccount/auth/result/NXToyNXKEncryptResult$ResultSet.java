/*
 * Payload for NXToyNXKEncryptResult holding one encrypted string, null until set, linked back to
 * the result that owns it.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyNXKEncryptResult$ResultSet extends NXClassInfo {
    public String encrypt;

    final NXToyNXKEncryptResult owner;

    public NXToyNXKEncryptResult$ResultSet(NXToyNXKEncryptResult result) {
        owner = result;
    }
}
