/*
 * Result of the GetUserInfo request; the nested ResultSet carries two user-info models, several
 * string fields and numeric pushAgree and npsn values, and is built once per object after the
 * superclass constructor.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.session.model.NXToyUserInfo;
import kr.co.callalin.npaccount.auth.result.model.NXToyNexonUserInfo;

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

    public NXToyUserInfoResult.ResultSet result = new NXToyUserInfoResult.ResultSet(this);

    public static class ResultSet extends NXClassInfo {
        public String npaCode;
        public int pushAgree;
        public NXToyNexonUserInfo nkUserInfo;
        /**
         * Typed with the session-layer NXToyUserInfo model, unlike nkUserInfo above.
         */
        public NXToyUserInfo npsnUserInfo;
        public String npToken;
        public String npsnString;
        /**
         * Zero until assigned, separate from the npsnString field.
         */
        public long npsn;

        /**
         * Starts false for every new ResultSet unless code sets it.
         */
        public boolean doToast = false;

        final NXToyUserInfoResult owner;

        public ResultSet(NXToyUserInfoResult result) {
            owner = result;
        }
    }
}
