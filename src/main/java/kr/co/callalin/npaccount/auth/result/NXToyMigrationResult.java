/*
 * Holds a Migration response with npsn and a token, shaped like the MigrationForGcid result but
 * stamped with the Migration tag.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyMigrationResult extends NXToyResult {

    public class ResultSet extends NXClassInfo {
        /**
         * Defaults to 0, and npToken to null, until a response fills them.
         */
        public long npsn;
        public String npToken;

        ResultSet() {
        }
    }

    public ResultSet result = new ResultSet();

    public NXToyMigrationResult(int state, String errorCode, String errorMessage)
    {
        super(state, errorCode, errorMessage, NXToyRequestTag.Migration.getValue());
    }

    /**
     * State 0 with an empty code and message.
     */
    public NXToyMigrationResult() {
        this(0, "", "");
    }

    public NXToyMigrationResult(int state, String errorCode) {
        this(state, errorCode, "");
    }
}
