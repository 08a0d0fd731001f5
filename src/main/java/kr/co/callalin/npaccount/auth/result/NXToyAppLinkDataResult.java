/*
 * Carries a single url from the FetchDeferredAppLink request. The tag is set in the three-argument
 * constructor, and the shorter constructors chain to it with 0 and empty strings.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * <PRE>
 * App Link <p/>
 * </PRE>
 */
public class NXToyAppLinkDataResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyAppLinkDataResult(){
        this(0,"");
    }

    public NXToyAppLinkDataResult(int responseCode, String errMsg){
        this(responseCode, errMsg, "");
    }

    public NXToyAppLinkDataResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData, NXToyRequestTag.FetchDeferredAppLink.getValue());
    }

    public class ResultSet extends NXClassInfo{
        /**
         * Null until assigned, and nothing here checks its format.
         */
        public String url;
    }
}
