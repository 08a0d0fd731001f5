/*
 * Holds the mgToken string from the CreateMGTokenForGcid request. The no-argument and two-argument
 * constructors chain to the three-argument one, which passes that tag.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyCreateMGTokenForGcidResult extends NXToyResult {

    public ResultSet result = new ResultSet();


    public NXToyCreateMGTokenForGcidResult(){
        this(0,"");
    }

    public NXToyCreateMGTokenForGcidResult(int responseCode, String errMsg){
        this(responseCode, errMsg, "");
    }

    public NXToyCreateMGTokenForGcidResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData, NXToyRequestTag.CreateMGTokenForGcid.getValue());
    }

    public class ResultSet extends NXClassInfo{
        public String mgToken;

        /**
         * Package-private, so code outside this package cannot create a ResultSet with new and
         * must use the one held in result.
         */
        ResultSet(){
        }
    }
}
