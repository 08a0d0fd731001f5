/*
 * Holds whether an email account is registered, from the CheckEmailAccountRegistered request. That
 * tag is fixed in the three-argument constructor, which the other constructors reach.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyCheckEmailAccountRegisteredResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyCheckEmailAccountRegisteredResult(){
        this(0,"");
    }

    public NXToyCheckEmailAccountRegisteredResult(int responseCode, String errMsg){
        this(responseCode, errMsg, "");
    }

    public NXToyCheckEmailAccountRegisteredResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData, NXToyRequestTag.CheckEmailAccountRegistered.getValue());
    }

    public class ResultSet extends NXClassInfo{
        /**
         * An int, not a boolean, and it is 0 until assigned, so a default object reads the same as
         * a stored value of 0.
         */
        public int isRegistered;
    }
}
