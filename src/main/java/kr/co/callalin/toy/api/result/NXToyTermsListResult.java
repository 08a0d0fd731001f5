/*
 * Result of a terms-list request, whose ResultSet is created eagerly in the field initializer and
 * refers back to this object.
 */
package kr.co.callalin.toy.api.result;

public class NXToyTermsListResult extends NXToyResult {

    public NXToyTermsListResult$ResultSet result = new NXToyTermsListResult$ResultSet(this);

    public NXToyTermsListResult() {
    }

    public NXToyTermsListResult(int code, String desc) {
        super(code, desc);
    }

    public NXToyTermsListResult(int code, String desc, String detail) {
        super(code, desc, detail);
    }
}
