/*
 * Holds the response to the GetSnsConnectionStatus request, and that tag is passed whichever
 * constructor is used. The no-argument and two-argument constructors chain down to the
 * three-argument one, filling in 0 and empty strings.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXAuthConnectionStatus;

public class NXAuthConnectionStatusListResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXAuthConnectionStatusListResult(){
        this(0,"");
    }

    public NXAuthConnectionStatusListResult(int responseCode, String errMsg){
        this(responseCode, errMsg, "");
    }

    public NXAuthConnectionStatusListResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData, NXToyRequestTag.GetSnsConnectionStatus.getValue());
    }

    public class ResultSet extends NXClassInfo{
        /**
         * Stays null until something assigns it, because the constructors leave it unset.
         */
        public List<NXAuthConnectionStatus> list;
    }

}
