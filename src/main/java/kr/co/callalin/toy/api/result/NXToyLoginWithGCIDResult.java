/*
 * Holds a gcid login response: npaCode, member type, npSN, token and agreed terms live in the
 * nested ResultSet, and the constructors only pass status, code and message to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

public class NXToyLoginWithGCIDResult extends NXToyResult {
    public class ResultSet extends NXClassInfo {
        public String npaCode;
        /**
         * Starts at -1 rather than the int default of 0, so a result where nothing assigns memType
         * reads -1.
         */
        public int memType = -1;
        public long npSN;
        public String npToken;
        /**
         * Null until filled, like the other reference fields here.
         */
        public List<NXToyTerm> termsAgree;
    }

    public ResultSet result = new ResultSet();

    public NXToyLoginWithGCIDResult(){
        super();
    }
    public NXToyLoginWithGCIDResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyLoginWithGCIDResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
