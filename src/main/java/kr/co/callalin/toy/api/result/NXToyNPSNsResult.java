/*
 * Carries a list of npSN numbers plus a grouping of numbers under string keys in the nested
 * ResultSet, with constructors forwarding status details to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;
import java.util.Map;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyNPSNsResult extends NXToyResult {
    public class ResultSet extends NXClassInfo {
        /**
         * Boxed Long values, so elements can be null and unboxing them can throw.
         */
        public List<Long> npSNs;
        /**
         * Each string key maps to its own list of Long values, and the map is null until set.
         */
        public Map<String, List<Long>> linkWithSNS;
    }

    public ResultSet result = new ResultSet();

    public NXToyNPSNsResult(){
        super();
    }
    public NXToyNPSNsResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyNPSNsResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
