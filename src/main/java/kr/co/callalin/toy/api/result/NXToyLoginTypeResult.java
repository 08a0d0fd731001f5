/*
 * Wraps a response that reports one integer loginType, kept in a nested ResultSet next to the
 * status fields from NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyLoginTypeResult extends NXToyResult {
    public class ResultSet extends NXClassInfo {
        /**
         * A primitive int, so it reads 0 when never assigned.
         */
        public int loginType;
    }

    public ResultSet result = new ResultSet();

    public NXToyLoginTypeResult(){
        super();
    }
    public NXToyLoginTypeResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyLoginTypeResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
