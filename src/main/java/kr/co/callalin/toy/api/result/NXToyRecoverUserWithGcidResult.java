/*
 * Result of recovering a user with a GCID, pairing the inherited error fields with a ResultSet
 * payload.
 */
package kr.co.callalin.toy.api.result;

public class NXToyRecoverUserWithGcidResult extends NXToyResult {

    /**
     * Built eagerly, so result is non-null right after construction, and it holds a reference back
     * to this object.
     */
    public NXToyRecoverUserWithGcidResult$ResultSet result = new NXToyRecoverUserWithGcidResult$ResultSet(this);

    public NXToyRecoverUserWithGcidResult() {
    }

    public NXToyRecoverUserWithGcidResult(int code, String desc) {
        super(code, desc);
    }

    public NXToyRecoverUserWithGcidResult(int code, String desc, String detail) {
        super(code, desc, detail);
    }
}
