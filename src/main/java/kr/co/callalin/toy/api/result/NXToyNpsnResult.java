/*
 * Holds a response with a single npsn number in the nested ResultSet, and one constructor also
 * records a caller-chosen request tag next to the status fields.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyNpsnResult extends NXToyResult {
    public class ResultSet extends NXClassInfo {
        public long npsn;
    }

    public ResultSet result = new ResultSet();

    public NXToyNpsnResult(){
        super();
    }
    public NXToyNpsnResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyNpsnResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
    /**
     * Calls the three-argument super constructor first and then writes tag into the inherited
     * requestTag, so the tag holds whatever that constructor set beforehand.
     */
    public NXToyNpsnResult(int statusCode, String code, String message,int tag) {
        super(statusCode, code, message);
        this.requestTag = tag;
    }
}
