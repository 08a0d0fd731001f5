/*
 * Wraps a push-on response made of a status string and a createdAt string in the nested ResultSet,
 * the same shape as NXToyOffPushResult.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyOnPushResult extends NXToyResult  {
    public class ResultSet extends NXClassInfo {
        public String status;
        /**
         * A plain string, not parsed or validated here.
         */
        public String createdAt;
    }

    public ResultSet result = new ResultSet();

    public NXToyOnPushResult(){
        super();
    }
    public NXToyOnPushResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyOnPushResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
