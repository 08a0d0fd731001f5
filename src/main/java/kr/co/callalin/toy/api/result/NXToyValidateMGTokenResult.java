/*
 * Result of validating an MG token; its ResultSet is created eagerly but holds nothing beyond the
 * owner reference.
 */
package kr.co.callalin.toy.api.result;

public class NXToyValidateMGTokenResult extends NXToyResult {

    public NXToyValidateMGTokenResult$ResultSet result = new NXToyValidateMGTokenResult$ResultSet(this);

    public NXToyValidateMGTokenResult() {
    }

    public NXToyValidateMGTokenResult(int code, String desc) {
        super(code, desc);
    }

    public NXToyValidateMGTokenResult(int code, String desc, String detail) {
        super(code, desc, detail);
    }
}
