/*
 * Result of a user-info request, pairing the inherited error fields with an eagerly built
 * ResultSet that points back here.
 */
package kr.co.callalin.toy.api.result;

public class NXToyUserInfoResult extends NXToyResult {

    public NXToyUserInfoResult$ResultSet result = new NXToyUserInfoResult$ResultSet(this);

    public NXToyUserInfoResult() {
    }

    public NXToyUserInfoResult(int code, String desc) {
        super(code, desc);
    }

    public NXToyUserInfoResult(int code, String desc, String detail) {
        super(code, desc, detail);
    }

}
