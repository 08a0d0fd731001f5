/*
 * Holds the AgreeTermsWithoutUpdateToyToken answer, which is an agreeAt string and an npToken
 * string. The shorter constructors pass 0 and empty strings down the chain, so the tag never
 * varies.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXPAgreeTermsWithoutUpdateToyTokenResult extends NXToyResult {

    /**
     * Assigned after the NXToyResult constructor returns, so it is not yet set while that
     * constructor runs.
     */
    public ResultSet result = new ResultSet();

    public NXPAgreeTermsWithoutUpdateToyTokenResult(){
        this(0,"");
    }

    public NXPAgreeTermsWithoutUpdateToyTokenResult(int responseCode, String errMsg){
        this(responseCode, errMsg, "");
    }

    public NXPAgreeTermsWithoutUpdateToyTokenResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData, NXToyRequestTag.AgreeTermsWithoutUpdateToyToken.getValue());
    }

    public class ResultSet extends NXClassInfo{
        public String agreeAt;
        public String npToken;
    }
}
