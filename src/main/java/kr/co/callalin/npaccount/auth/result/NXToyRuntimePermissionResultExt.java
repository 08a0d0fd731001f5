/*
 * Result wrapper for runtime permission outcomes; three constructors pass no request tag, while
 * the four-argument one sets the inherited requestTag field itself after the base call.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyRuntimePermissionResultExt extends NXToyResult {

    public NXToyRuntimePermissionResultExt(int code, String status, String message) {
        super(code, status, message);
    }

    /**
     * Passes resultCode as the base code argument, then also stores
     * requestTag.
     */
    public NXToyRuntimePermissionResultExt(int resultCode, String code, String message, int requestTag) {
        super(resultCode, code, message);
        // Set after super returns; the result field has already been initialized by then.
        this.requestTag = requestTag;
    }

    public NXToyRuntimePermissionResultExt() {
        this(0, "", "");
    }

    public NXToyRuntimePermissionResultExt(int code, String status) {
        this(code, status, "");
    }

    public NXToyRuntimePermissionResultExt$ResultSet result = new NXToyRuntimePermissionResultExt$ResultSet(this);
}
