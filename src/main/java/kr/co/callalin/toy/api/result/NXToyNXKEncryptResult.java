/*
 * Wraps a response holding one encrypt string in a nested ResultSet, with status, code and message
 * kept by NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyNXKEncryptResult extends NXToyResult  {
    public class ResultSet extends NXClassInfo {
        /**
         * Null until a value is assigned.
         */
        public String encrypt;
    }

    public ResultSet result = new ResultSet();

    public NXToyNXKEncryptResult(){
        super();
    }
    public NXToyNXKEncryptResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyNXKEncryptResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
