/*
 * Carries a list of NXToyPolicy entries in the nested ResultSet and declares the numeric codes,
 * 2500 through 2505, that describe policy outcomes, with status, code and message handled by
 * NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyPolicy;

public class NXToyPolicyResult extends NXToyResult  {


    public class ResultSet extends NXClassInfo {
        /**
         * Null until filled, so check it before iterating.
         */
        public List<NXToyPolicy> policy;
    }

    public ResultSet result = new ResultSet();

    public NXToyPolicyResult(){
        super();
    }
    public NXToyPolicyResult(int statusCode, String code) {
        super(statusCode, code);
    }

    public NXToyPolicyResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }

    /**
     * The constructors take code as a String while these constants are int, so matching a returned
     * code against them needs a conversion on one side.
     */
    public static final int CODE_POLICY_NONE = 2500;
    public static final int CODE_POLICY_NONE_TARGET_USER = 2501;
    /**
     * Marks the case where Japan settlement is needed, and the next two codes split that case into
     * users under and over the reference age.
     */
    public static final int CODE_POLICY_JAPAN_SETTLEMENT_FOUND_YEARS = 2502;    /*일본정산이 필요한 경우*/
    public static final int CODE_POLICY_JAPAN_SETTLEMENT_FOUND_UNDER_AGE = 2503;    /*일본정산이 필요한 경우(기준 연령 미만)*/
    public static final int CODE_POLICY_JAPAN_SETTLEMENT_FOUND_OVER_AGE = 2504;    /*일본정산이 필요한 경우(기준 연령 이상)*/
    /**
     * Marks a member whose Korean phone number needs to be collected.
     */
    public static final int CODE_POLICY_KOREA_COLLECTION_PHONE_NUMBER = 2505;    /*한국전화번호 수집이 필요한 회원*/
}
