package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.session.model.NXToyUserInfo;

import kr.co.callalin.npaccount.auth.result.model.NXToyNexonUserInfo;

/**
 * Payload of a user info result; npsn appears both as a long and as a string, set separately.
 */
public class NXToyUserInfoResult$ResultSet extends NXClassInfo {
    public String npaCode;
    public int pushAgree;
    public NXToyNexonUserInfo nkUserInfo;
    public NXToyUserInfo npsnUserInfo;
    public String npToken;
    public String npsnString;
    public long npsn;

    /**
     * Starts false, so no toast is shown unless a caller sets it.
     */
    public boolean doToast = false;

    final NXToyUserInfoResult owner;

    public NXToyUserInfoResult$ResultSet(NXToyUserInfoResult result) {
        owner = result;
    }
}
