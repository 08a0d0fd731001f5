/*
 * Carries a response with one nexonSN number in a nested ResultSet, and its constructors only
 * forward status details to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyNexonSNResult extends NXToyResult  {
    public class ResultSet extends NXClassInfo {
        /**
         * A primitive long that reads 0 until set.
         */
        public long nexonSN;
    }

    public ResultSet result = new ResultSet();

    public NXToyNexonSNResult(){
        super();
    }
    public NXToyNexonSNResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyNexonSNResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
