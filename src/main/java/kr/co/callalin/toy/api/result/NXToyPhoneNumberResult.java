/*
 * Carries a response with one phoneNumber string in the nested ResultSet, and its constructors
 * forward status, code and message to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyPhoneNumberResult extends NXToyResult  {
    public class ResultSet extends NXClassInfo {
        /**
         * Stored as given, with no format check.
         */
        public String phoneNumber;
    }

    public ResultSet result = new ResultSet();

    public NXToyPhoneNumberResult(){
        super();
    }
    public NXToyPhoneNumberResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyPhoneNumberResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
