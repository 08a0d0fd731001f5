/*
 * Payload for a runtime-permission outcome: a request code, a permissions array and a
 * grant-results array.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyRuntimePermissionResultExt$ResultSet extends NXClassInfo {
    /**
     * Kept separately from the requestTag that the owning result inherits.
     */
    public int requestCode;
    public String[] permissions;
    public int[] grantResults;
    final NXToyRuntimePermissionResultExt outer;

    public NXToyRuntimePermissionResultExt$ResultSet(NXToyRuntimePermissionResultExt result) {
        this.outer = result;
    }
}
