/*
 * Holds a country string and a numeric countryCode for the GetCountry request. That tag is set by
 * the three-argument constructor, which the others chain to.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyCountryResult extends NXToyResult {

    public ResultSet result = new ResultSet();


    public NXToyCountryResult(){
        this(0,"");
    }

    public NXToyCountryResult(int responseCode, String errMsg){
        this(responseCode, errMsg, "");
    }

    public NXToyCountryResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData, NXToyRequestTag.GetCountry.getValue());
    }

    public class ResultSet extends NXClassInfo{
        public String country;
        /**
         * Defaults to 0 until assigned, while country defaults to null.
         */
        public int countryCode;
    }
}
