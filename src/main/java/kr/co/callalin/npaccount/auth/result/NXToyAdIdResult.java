/*
 * Holds the adId string returned for the GetAdId request. The no-argument and two-argument
 * constructors fall through to the three-argument one with 0 and empty strings.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyAdIdResult extends NXToyResult {

    /**
     * ResultSet is a non-static inner class, so each instance keeps a reference to this result.
     */
    public ResultSet result = new ResultSet();
    
    public NXToyAdIdResult(){
        this(0,"");
    }
       
    public NXToyAdIdResult(int responseCode, String errMsg){
        this(responseCode, errMsg, "");
    }
    
    public NXToyAdIdResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData, NXToyRequestTag.GetAdId.getValue());
    }

    public class ResultSet extends NXClassInfo{
        public String adId;
    }
}
