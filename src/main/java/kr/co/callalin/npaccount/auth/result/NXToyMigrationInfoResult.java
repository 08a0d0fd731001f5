/*
 * Holds a GetMigrationInfo response with two NXToyMigrationDataInfo entries, current and stored,
 * in a ResultSet with a package-private constructor; the constructors chain to the tagged
 * three-argument one.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.model.NXToyMigrationDataInfo;

public class NXToyMigrationInfoResult extends NXToyResult {

    public class ResultSet extends NXClassInfo {
        /**
         * Both entries stay null until a response fills them, so either may be absent when read.
         */
        public NXToyMigrationDataInfo current;
        public NXToyMigrationDataInfo stored;

        ResultSet() {
        }
    }

    public ResultSet result = new ResultSet();

    public NXToyMigrationInfoResult(int state, String errorCode, String errorMessage)
    {
        // The GetMigrationInfo tag, not one named after the class, is passed here.
        super(state, errorCode, errorMessage, NXToyRequestTag.GetMigrationInfo.getValue());
    }

    public NXToyMigrationInfoResult() {
        this(0, "", "");
    }

    public NXToyMigrationInfoResult(int state, String errorCode) {
        this(state, errorCode, "");
    }
}
