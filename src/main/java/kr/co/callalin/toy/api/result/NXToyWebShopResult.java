/*
 * Result of a web-shop request, carrying the inherited error fields and an eagerly built payload
 * that holds meta.
 */
package kr.co.callalin.toy.api.result;

public class NXToyWebShopResult extends NXToyResult {

    public NXToyWebShopResult$ResultSet result = new NXToyWebShopResult$ResultSet(this);

    public NXToyWebShopResult() {
    }

    public NXToyWebShopResult(int code, String desc) {
        super(code, desc);
    }

    public NXToyWebShopResult(int code, String desc, String detail) {
        super(code, desc, detail);
    }
}
