/*
 * Wraps a push-off response made of a status string and a createdAt string in the nested
 * ResultSet, with constructors forwarding status to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyOffPushResult extends NXToyResult  {
    public class ResultSet extends NXClassInfo {
        public String status;
        /**
         * Held as a raw string, so nothing here parses or checks its format.
         */
        public String createdAt;
    }

    public ResultSet result = new ResultSet();

    public NXToyOffPushResult(){
        super();
    }
    public NXToyOffPushResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyOffPushResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
