/*
 * Carries the pid and meta strings of a promotion content click in the nested ResultSet, and its
 * constructors only forward status details to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyPromotionShowContentClickResult extends NXToyResult {
    public class ResultSet extends NXClassInfo {
        public String pid;
        /**
         * A raw string, not parsed here.
         */
        public String meta;
    }

    public ResultSet result = new ResultSet();

    public NXToyPromotionShowContentClickResult(){
        super();
    }
    public NXToyPromotionShowContentClickResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyPromotionShowContentClickResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
