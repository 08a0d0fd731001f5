/*
 * Holds customer-service info for the GetSvcInfoForCS request: text fields, a grbRating number, a
 * grbField string list and a list of item entries. The constructors chain down to the
 * three-argument one, which fixes the tag.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXToyCustomerServiceItemInfo;

public class NXToyCustomerServiceInfoResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyCustomerServiceInfoResult(){
        this(0,"");
    }

    public NXToyCustomerServiceInfoResult(int responseCode, String errMsg){
        this(responseCode, errMsg, "");
    }

    public NXToyCustomerServiceInfoResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData, NXToyRequestTag.GetSvcInfoForCS.getValue());
    }

    public class ResultSet extends NXClassInfo{
        public String title;
        public String company;
        public String companyNo;
        public String tel;
        /**
         * Defaults to 0 when never assigned.
         */
        public int grbRating;
        public List<String> grbField;
        /**
         * Both lists stay null until assigned, so an absent list and an empty one can be told
         * apart.
         */
        public List<NXToyCustomerServiceItemInfo> items;
    }
}
