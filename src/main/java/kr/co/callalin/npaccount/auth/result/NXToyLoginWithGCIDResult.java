/*
 * Wraps a LoginWithGCID response holding npaCode, the token, npSN, the withdraw expiry, the agreed
 * terms and a member type; every constructor reaches the three-argument one that sets the
 * LoginWithGCID tag.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

public class NXToyLoginWithGCIDResult extends NXToyResult {

    public class ResultSet extends NXClassInfo {
        public String npaCode;
        public String npToken;
        public long npSN;
        public int withdrawExpiresIn;
        public List<NXToyTerm> termsAgree;

        /**
         * Starts at -1 rather than 0, so an unset value differs from the int default of 0.
         */
        public int memType = -1;
    }

    public ResultSet result = new ResultSet();

    public NXToyLoginWithGCIDResult(int state, String errorCode, String errorMessage)
    {
        super(state, errorCode, errorMessage, NXToyRequestTag.LoginWithGCID.getValue());
    }

    public NXToyLoginWithGCIDResult() {
        this(0, "", "");
    }

    public NXToyLoginWithGCIDResult(int state, String errorCode) {
        this(state, errorCode, "");
    }
}
