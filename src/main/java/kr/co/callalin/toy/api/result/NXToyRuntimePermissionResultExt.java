/*
 * Result wrapping a runtime-permission outcome, whose ResultSet is created eagerly and points back
 * to this result.
 */
package kr.co.callalin.toy.api.result;

public class NXToyRuntimePermissionResultExt extends NXToyResult {
    public NXToyRuntimePermissionResultExt$ResultSet result = new NXToyRuntimePermissionResultExt$ResultSet(this);

    public NXToyRuntimePermissionResultExt() {
    }

    public NXToyRuntimePermissionResultExt(int code, String desc) {
        super(code, desc);
    }

    public NXToyRuntimePermissionResultExt(int code, String desc, String detail) {
        super(code, desc, detail);
    }

    /**
     * Calls the three-argument constructor and then assigns requestTag itself, which has the same
     * effect as the parent's four-argument constructor.
     */
    public NXToyRuntimePermissionResultExt(int code, String desc, String detail, int tag) {
        super(code, desc, detail);
        this.requestTag = tag;
    }
}
