/*
 * Carries a MigrationForGcid response with a long npsn and a token; the short constructors chain
 * to the three-argument one that sets the MigrationForGcid tag.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyMigrationForGcidResult extends NXToyResult {

    public class ResultSet extends NXClassInfo {
        /**
         * Spelt npsn, unlike the npSN field of the login results; code reading both must use each
         * name as written.
         */
        public long npsn;
        public String npToken;

        ResultSet() {
        }
    }

    public ResultSet result = new ResultSet();

    public NXToyMigrationForGcidResult(int state, String errorCode, String errorMessage)
    {
        super(state, errorCode, errorMessage, NXToyRequestTag.MigrationForGcid.getValue());
    }

    public NXToyMigrationForGcidResult() {
        this(0, "", "");
    }

    public NXToyMigrationForGcidResult(int state, String errorCode) {
        this(state, errorCode, "");
    }
}
