/*
 * Result of a share action, carrying the inherited error fields and an eagerly built payload that
 * holds the post id.
 */
package kr.co.callalin.toy.api.result;

public class NXToyShareResult extends NXToyResult {

    public NXToyShareResult$ResultSet result = new NXToyShareResult$ResultSet(this);

    public NXToyShareResult() {
    }

    public NXToyShareResult(int code, String desc) {
        super(code, desc);
    }

    public NXToyShareResult(int code, String desc, String detail) {
        super(code, desc, detail);
    }
}
