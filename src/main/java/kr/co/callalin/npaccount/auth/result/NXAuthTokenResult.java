/*
 * Carries a list of NXAuthToken entries for the GetTokenList request. Every constructor ends in
 * the three-argument one, so the tag is the same however the object is built.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXAuthToken;

public class NXAuthTokenResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXAuthTokenResult(){
        this(0,"");
    }

    public NXAuthTokenResult(int responseCode, String errMsg){
        this(responseCode, errMsg, "");
    }

    public NXAuthTokenResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData, NXToyRequestTag.GetTokenList.getValue());
    }

    public class ResultSet extends NXClassInfo{
        /**
         * Null by default, so callers must check it before iterating.
         */
        public List<NXAuthToken> list;
    }

}
