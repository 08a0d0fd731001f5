/*
 * Result of a service-info request, whose payload is built eagerly during construction and refers
 * back to this object.
 */
package kr.co.callalin.toy.api.result;

public class NXToyServiceInfoResult extends NXToyResult {

    public NXToyServiceInfoResult$ResultSet result = new NXToyServiceInfoResult$ResultSet(this);

    public NXToyServiceInfoResult() {
    }

    public NXToyServiceInfoResult(int code, String desc) {
        super(code, desc);
    }

    public NXToyServiceInfoResult(int code, String desc, String detail) {
        super(code, desc, detail);
    }
}
