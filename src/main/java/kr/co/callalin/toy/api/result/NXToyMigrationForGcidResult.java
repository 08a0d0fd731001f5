/*
 * Carries a migration-by-gcid response with an npsn number and a token in the nested ResultSet,
 * and its constructors only forward status details to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyMigrationForGcidResult extends NXToyResult {
    public class ResultSet extends NXClassInfo {
        /**
         * Spelled npsn, not npSN as in the login results, so code that reads it by name must use
         * this spelling.
         */
        public long npsn;
        public String npToken;

        ResultSet() {
        }
    }

    public ResultSet result = new ResultSet();

    public NXToyMigrationForGcidResult(){
        super();
    }
    public NXToyMigrationForGcidResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyMigrationForGcidResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
