/*
 * Result of a policy validation, whose payload code sits alongside the inherited errorCode, with
 * the payload built during construction.
 */
package kr.co.callalin.toy.api.result;

public class NXToyValidatePolicyResult extends NXToyResult {

    public NXToyValidatePolicyResult$ResultSet result = new NXToyValidatePolicyResult$ResultSet(this);

    public NXToyValidatePolicyResult() {
    }

    public NXToyValidatePolicyResult(int code, String desc) {
        super(code, desc);
    }

    public NXToyValidatePolicyResult(int code, String desc, String detail) {
        super(code, desc, detail);
    }
}
