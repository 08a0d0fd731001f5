/*
 * Result of a product request, with the inherited error fields and an eagerly built ResultSet that
 * points back to this object.
 */
package kr.co.callalin.toy.api.result;

public class NXToyRequestProductsResult extends NXToyResult {

    public NXToyRequestProductsResult$ResultSet result = new NXToyRequestProductsResult$ResultSet(this);

    public NXToyRequestProductsResult() {
    }

    public NXToyRequestProductsResult(int code, String desc) {
        super(code, desc);
    }

    public NXToyRequestProductsResult(int code, String desc, String detail) {
        super(code, desc, detail);
    }

    /**
     * Unlike most result types here, this one exposes the four-argument form, so the request tag
     * can be set at construction.
     */
    public NXToyRequestProductsResult(int code, String desc, String detail, int tag) {
        super(code, desc, detail, tag);
    }
}
