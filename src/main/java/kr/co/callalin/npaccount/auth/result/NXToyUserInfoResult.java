package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Result for user info; every constructor tags it with GetUserInfo.
 */
public class NXToyUserInfoResult extends NXToyResult {

    public NXToyUserInfoResult(int code, String status, String message) {
        super(code, status, message, NXToyRequestTag.GetUserInfo.getValue());
    }

    public NXToyUserInfoResult() {
        this(0, "", "");
    }

    public NXToyUserInfoResult(int code, String status) {
        this(code, status, "");
    }

    public NXToyUserInfoResult$ResultSet result = new NXToyUserInfoResult$ResultSet(this);
}
