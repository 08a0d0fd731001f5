/*
 * Holds migration details as two NXToyMigrationDataInfo objects, stored and current, inside the
 * nested ResultSet, with constructors that only forward status, code and message to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyMigrationDataInfo;

public class NXToyMigrationInfoResult extends NXToyResult {
    public class ResultSet extends NXClassInfo {
        /**
         * Both this field and current start null, so either one may be absent when compared.
         */
        public NXToyMigrationDataInfo stored;
        public NXToyMigrationDataInfo current;

        ResultSet() {
        }
    }

    public ResultSet result = new ResultSet();

    public NXToyMigrationInfoResult(){
        super();
    }
    public NXToyMigrationInfoResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyMigrationInfoResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
