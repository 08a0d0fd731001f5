/*
 * Payload for NXToyRuntimePermissionResultExt: an int requestCode, a permissions string array and
 * a grantResults int array, plus the owning result.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyRuntimePermissionResultExt$ResultSet extends NXClassInfo {
    public int requestCode;
    public String[] permissions;
    public int[] grantResults;

    final NXToyRuntimePermissionResultExt owner;

    public NXToyRuntimePermissionResultExt$ResultSet(NXToyRuntimePermissionResultExt ext) {
        owner = ext;
    }
}
