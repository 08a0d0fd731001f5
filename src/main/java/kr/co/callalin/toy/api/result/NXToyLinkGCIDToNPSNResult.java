/*
 * Carries the outcome of tying a gcid to an npSN: the identifiers, a token and the agreed terms
 * sit in the nested ResultSet, and the constructors only forward status details to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

public class NXToyLinkGCIDToNPSNResult extends NXToyResult {
    public class ResultSet extends NXClassInfo {
        public String gcid;
        public long npSN;
        public String npToken;
        /**
         * Starts null, not empty, so code reading it must check for null before iterating.
         */
        public List<NXToyTerm> termsAgree;

        /**
         * Package-private, so outside this package a ResultSet comes only from the field
         * initializer below.
         */
        ResultSet() {
        }
    }

    public ResultSet result = new ResultSet();

    public NXToyLinkGCIDToNPSNResult(){
        super();
    }
    public NXToyLinkGCIDToNPSNResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyLinkGCIDToNPSNResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
