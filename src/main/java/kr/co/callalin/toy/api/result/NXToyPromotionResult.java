/*
 * Wraps a response holding a list of NXToyBannerPromotion banners in a nested ResultSet, with
 * constructors forwarding status, code and message to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyBannerPromotion;

public class NXToyPromotionResult extends NXToyResult {
    public class ResultSet extends NXClassInfo{
        /**
         * Null until filled, so a missing list and an empty one are separate cases.
         */
        public List<NXToyBannerPromotion> bannerList;
    }

    public ResultSet result = new ResultSet();

    public NXToyPromotionResult(){
        super();
    }
    public NXToyPromotionResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyPromotionResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
