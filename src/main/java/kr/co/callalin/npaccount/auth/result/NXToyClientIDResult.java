/*
 * Holds the client_id string for the GetClientID request. The shorter constructors pass 0 and
 * empty strings down to the three-argument one, which sets that tag.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyClientIDResult extends NXToyResult {

    public ResultSet result = new ResultSet();


    public NXToyClientIDResult(){
        this(0,"");
    }

    public NXToyClientIDResult(int responseCode, String errMsg){
        this(responseCode, errMsg, "");
    }

    public NXToyClientIDResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData, NXToyRequestTag.GetClientID.getValue());
    }

    public class ResultSet extends NXClassInfo{
        /**
         * Named in snake case, so any code that refers to it by name must use client_id exactly.
         */
        public String client_id;
    }
}
