/*
 * Carries a response whose payload is an open String-to-Object map instead of fixed fields,
 * leaving status, code and message to the core NXToyResult it extends.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;
import java.util.Map;

public class NXToyMapResult extends NXToyResult {
    /**
     * Starts as an empty mutable HashMap, so callers can put entries without a null check, and
     * nothing limits the keys or value types.
     */
    public Map<String, Object> result = new HashMap<String, Object>();

    public NXToyMapResult(){
        super();
    }
    public NXToyMapResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyMapResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
