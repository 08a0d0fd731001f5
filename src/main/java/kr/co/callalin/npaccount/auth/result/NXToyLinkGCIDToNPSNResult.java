/*
 * Carries a LinkGCIDToNPSN response: npSN, npToken, gcid and the agreed terms sit in a ResultSet
 * beside NXToyResult's state and errors, and all constructors reach the tagged three-argument one.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

public class NXToyLinkGCIDToNPSNResult extends NXToyResult {

    public class ResultSet extends NXClassInfo {
        /**
         * A long that defaults to 0 until filled; the strings and the term list default to null.
         */
        public long npSN;
        public String npToken;
        public String gcid;
        public List<NXToyTerm> termsAgree;

        /**
         * The package-private constructor limits direct creation to this package.
         */
        ResultSet() {
        }
    }

    public ResultSet result = new ResultSet();

    public NXToyLinkGCIDToNPSNResult(int state, String errorCode, String errorMessage)
    {
        super(state, errorCode, errorMessage, NXToyRequestTag.LinkGCIDToNPSN.getValue());
    }

    public NXToyLinkGCIDToNPSNResult() {
        this(0, "", "");
    }

    public NXToyLinkGCIDToNPSNResult(int state, String errorCode) {
        this(state, errorCode, "");
    }
}
