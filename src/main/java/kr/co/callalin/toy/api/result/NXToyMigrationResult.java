/*
 * Wraps a migration response holding npsn and npToken in a nested ResultSet, the same shape as
 * NXToyMigrationForGcidResult, with constructors forwarding status to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyMigrationResult extends NXToyResult  {
    public class ResultSet extends NXClassInfo {
        public long npsn;
        /**
         * Null until set, while npsn above defaults to 0.
         */
        public String npToken;

        ResultSet() {
        }
    }

    public ResultSet result = new ResultSet();

    public NXToyMigrationResult(){
        super();
    }
    public NXToyMigrationResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyMigrationResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
