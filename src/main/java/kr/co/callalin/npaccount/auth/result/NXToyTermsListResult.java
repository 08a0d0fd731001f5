/*
 * Result of the GetTermsList request; the list of NXToyTerm entries sits in a nested static
 * ResultSet built once per object after the superclass constructor.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.session.model.NXToyTerm;
import java.util.List;

public class NXToyTermsListResult extends NXToyResult {

    public NXToyTermsListResult(int code, String status, String message) {
        super(code, status, message, NXToyRequestTag.GetTermsList.getValue());
    }

    public NXToyTermsListResult() {
        this(0, "", "");
    }

    public NXToyTermsListResult(int code, String status) {
        this(code, status, "");
    }

    public NXToyTermsListResult.ResultSet result = new NXToyTermsListResult.ResultSet(this);

    public static class ResultSet extends NXClassInfo {

        /**
         * Null until assigned, so code reading it needs to handle a missing list.
         */
        public List<NXToyTerm> terms;

        /**
         * Package-private and final, fixed to the result passed in.
         */
        final NXToyTermsListResult owner;

        public ResultSet(NXToyTermsListResult result) {
            owner = result;
        }
    }
}
