/*
 * Wraps a response holding a single npSN number in a nested ResultSet, while each constructor only
 * passes status, code and message on to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyIsNewGCIDResult extends NXToyResult {
    public class ResultSet extends NXClassInfo {
        /**
         * A primitive long, so it reads 0 until something assigns it.
         */
        public long npSN;

        /**
         * Package-private, so only code in this package can build a ResultSet on its own.
         */
        ResultSet() {
        }
    }

    public ResultSet result = new ResultSet();


    public NXToyIsNewGCIDResult(){
        super();
    }
    public NXToyIsNewGCIDResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyIsNewGCIDResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
