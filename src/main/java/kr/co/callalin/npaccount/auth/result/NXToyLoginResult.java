/*
 * Holds a Login response: the ResultSet gathers the login type, npSN, token, umKey, new-user flag,
 * withdraw expiry and agreed terms, and the constants give names to the login type values.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

public class NXToyLoginResult extends NXToyResult {

    public class ResultSet extends NXClassInfo {
        public int loginResultType;
        public long npSN;
        public String npToken;
        public String umKey;
        /**
         * An int flag, 0 until a response sets it.
         */
        public int isNewUser;
        /**
         * Stays 0 when the response does not set it.
         */
        public int withdrawExpiresIn;
        public List<NXToyTerm> termsAgree;
    }

    /**
     * Since loginResultType defaults to 0, an unfilled ResultSet matches LOGIN_RESULT_TYPE_LOGIN.
     */
    public static final int LOGIN_RESULT_TYPE_LOGIN = 0;
    public static final int LOGIN_RESULT_TYPE_LINK = 1;
    public static final int LOGIN_RESULT_TYPE_CHANGE = 2;

    public ResultSet result = new ResultSet();

    public NXToyLoginResult(int state, String errorCode, String errorMessage)
    {
        super(state, errorCode, errorMessage, NXToyRequestTag.Login.getValue());
    }

    public NXToyLoginResult() {
        this(0, "", "");
    }

    public NXToyLoginResult(int state, String errorCode) {
        this(state, errorCode, "");
    }
}
