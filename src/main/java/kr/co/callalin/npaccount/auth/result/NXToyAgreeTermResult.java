/*
 * Holds the AgreeTerms response, with agreeAt and npToken as strings. The request tag is fixed by
 * the three-argument constructor, which the other two reach.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyAgreeTermResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyAgreeTermResult(){
        this(0,"");
    }

    public NXToyAgreeTermResult(int responseCode, String errMsg){
        this(responseCode, errMsg, "");
    }

    public NXToyAgreeTermResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData, NXToyRequestTag.AgreeTerms.getValue());
    }

    public class ResultSet extends NXClassInfo{
        /**
         * Kept as a raw string, and no parsing into a time value happens here.
         */
        public String agreeAt;
        public String npToken;
    }
}
