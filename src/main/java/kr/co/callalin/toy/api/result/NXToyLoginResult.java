/*
 * Holds a login response: a new-user flag, npSN, token, umKey and agreed terms in the nested
 * ResultSet, with constructors that only hand status, code and message to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

public class NXToyLoginResult extends NXToyResult {
    public class ResultSet extends NXClassInfo {
        /**
         * An int rather than a boolean, so an unset value reads 0.
         */
        public int isNewUser;
        public long npSN;
        public String npToken;
        public String umKey;
        /**
         * Null until filled, so iteration needs a null check first.
         */
        public List<NXToyTerm> termsAgree;
    }

    public ResultSet result = new ResultSet();

    public NXToyLoginResult(){
        super();
    }
    public NXToyLoginResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyLoginResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
