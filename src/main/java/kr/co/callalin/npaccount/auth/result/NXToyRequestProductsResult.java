/*
 * Result wrapper for a product list; each constructor forwards its arguments unchanged, in order,
 * to the NXToyResult constructor of the same arity.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyRequestProductsResult extends NXToyResult {

    public NXToyRequestProductsResult(int requestTag, String status, String message, int resultCode) {
        super(requestTag, status, message, resultCode);
    }

    public NXToyRequestProductsResult(int requestTag, String status, String message) {
        super(requestTag, status, message);
    }

    public NXToyRequestProductsResult(int requestTag, String status) {
        super(requestTag, status);
    }

    /**
     * Calls the superclass no-arg constructor directly instead of passing 0 and empty strings.
     */
    public NXToyRequestProductsResult() {
        super();
    }

    public NXToyRequestProductsResult$ResultSet result = new NXToyRequestProductsResult$ResultSet(this);
}
