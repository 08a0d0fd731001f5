/*
 * Carries the achievement list for the LoadAchievementData request. The constructors chain down so
 * that this tag is always passed to NXToyResult.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXToyAchievment;

public class NXToyAchievementsResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyAchievementsResult(){
        this(0,"");
    }

    public NXToyAchievementsResult(int responseCode, String errMsg){
        this(responseCode, errMsg, "");
    }

    public NXToyAchievementsResult(int responseCode, String errMsg, String jsonRawData){
        super(responseCode, errMsg, jsonRawData, NXToyRequestTag.LoadAchievementData.getValue());
    }

    public class ResultSet extends NXClassInfo{
        /**
         * Spelled acheivements, so callers must refer to it by this exact name. It stays null
         * until assigned.
         */
        public List<NXToyAchievment> acheivements;
    }

}
