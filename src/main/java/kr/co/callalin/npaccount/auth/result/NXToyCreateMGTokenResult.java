/*
 * Holds the mgToken string from the CreateMGToken request. The tag is passed by the three-argument
 * constructor, which the shorter constructors reach with 0 and empty strings.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyCreateMGTokenResult extends NXToyResult {

    public ResultSet result = new ResultSet();


    public NXToyCreateMGTokenResult(){
        this(0,"");
    }

    public NXToyCreateMGTokenResult(int responseCode, String errMsg){
        this(responseCode, errMsg, "");
    }

    public NXToyCreateMGTokenResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData, NXToyRequestTag.CreateMGToken.getValue());
    }

    public class ResultSet extends NXClassInfo{
        public String mgToken;

        /**
         * Only code in this package may call new on it.
         */
        ResultSet(){
        }
    }
}
