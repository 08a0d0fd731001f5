/*
 * First step of the promotion flow. When the promotion data loads with error code 0, it shows the
 * promotion for the stored id on GameActivity.a and passes the banner outcome to a
 * PromotionBannerListener that points back to this object.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

public class PromotionFetchListener2 implements NPListener {
    final GameActivity activity;
    final String promotionId;

    public PromotionFetchListener2(GameActivity activity, String placementId) {
        this.activity = activity;
        this.promotionId = placementId;
    }

    @Override
    public void onResult(NXToyResult nxToyResult) {
        if (nxToyResult.errorCode == 0) {
            GameActivity.Log.debug("[Toy] GetPromotion errorcode == 0");
            this.activity.npAccount.showPromotion(GameActivity.a, this.promotionId, new PromotionBannerListener(this));
            return;
        }
        // On failure nothing is shown and the code is only logged.
        GameActivity.Log.debug("[Toy] GetPromotion error code :" + nxToyResult.errorCode);
    }
}
