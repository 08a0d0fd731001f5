/*
 * Holds an NXPPolicy and an isSubscription int, and it passes no request tag to NXToyResult.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;

public class NXToyEmailPolicyResult extends NXToyResult {

    public ResultSet result = new ResultSet();
    
    /**
     * Builds through the three-argument constructor with empty strings, whereas the two-argument
     * constructor calls the two-argument NXToyResult form directly.
     */
    public NXToyEmailPolicyResult(){
        this(0,"","");        
    }
       
    public NXToyEmailPolicyResult(int responseCode, String errMsg){
        super(responseCode, errMsg);
    }
    
    public NXToyEmailPolicyResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData);        
    }

    public class ResultSet extends NXClassInfo{
        public NXPPolicy policy;
        /**
         * Defaults to 0 when never assigned.
         */
        public int isSubscription;
    }
}
