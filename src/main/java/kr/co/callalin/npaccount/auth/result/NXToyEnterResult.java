/*
 * Holds the EnterToy response: a country, an NXToyService, an NXToyValidateToken, a privacy flag,
 * term agreements, an end banner, maintenance entries and base plates. The shorter constructors
 * pass 0 and empty strings to the three-argument one, which fixes the tag.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXToyBanner;
import kr.co.callalin.npaccount.auth.result.model.NXToyBasePlate;
import kr.co.callalin.npaccount.auth.result.model.NXToyMaintenance;
import kr.co.callalin.npaccount.auth.result.model.NXToyService;
import kr.co.callalin.npaccount.auth.result.model.NXToyValidateToken;

public class NXToyEnterResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyEnterResult(){
        this(0,"");
    }

    public NXToyEnterResult(int responseCode, String errMsg){
        this(responseCode, errMsg, "");
    }

    public NXToyEnterResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData, NXToyRequestTag.EnterToy.getValue());
    }

    public class ResultSet extends NXClassInfo{
        public String country;
        public NXToyService service;
        public NXToyValidateToken validateToken;
        /**
         * Starts at -1 rather than the int default of 0, so a value that was never assigned can be
         * told apart from 0.
         */
        public int isPrivacyConsigned = -1;
        /**
         * The three list fields stay null until assigned.
         */
        public List<NXToyTerm> termsAgree;
        public NXToyBanner endBanner;
        public List<NXToyMaintenance> maintenance;
        public List<NXToyBasePlate> basePlate;
    }	
}
