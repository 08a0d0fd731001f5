/*
 * Handles the outcome of a shown promotion banner. When the banner closes with a click of the
 * meta-and-product-id type, it starts a purchase of that product id through the owning fetch
 * listener's activity; all other outcomes are only logged.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyPromotionShowContentClickResult;
import kr.co.callalin.toy.listener.NPListener;

class PromotionBannerListener implements NPListener {
    final PromotionFetchListener2 owner;

    PromotionBannerListener(PromotionFetchListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(NXToyResult nxToyResult) {
        if (nxToyResult.errorCode == 0) {
            GameActivity.Log.debug("[Toy] GetPromotion last banner dismissed");
            // The request tag gives the click type, and only this type is cast to the click result
            // whose pid is read, so the check guards the cast.
            if (nxToyResult.requestTag == NPAccount.PROMOTION_CLICK_TYPE_METANPID) {
                NXToyPromotionShowContentClickResult result = (NXToyPromotionShowContentClickResult) nxToyResult;
                String meta = result.result.meta;
                String pid = result.result.pid;
                GameActivity.Log.debug("[Toy] result.requestTag == NPAccount.PROMOTION_CLICK_TYPE_METANPID PID :" + pid);
                this.owner.activity.nativePurchaseAtPlacement(pid);
                return;
            }
            GameActivity.Log.debug("[Toy] result.requestTag != NPAccount.PROMOTION_CLICK_TYPE_METANPID");
            return;
        }
        // Any nonzero code is logged and nothing else happens.
        GameActivity.Log.debug("[Toy] GetPromotion StopTodayShow OR NoBanner, error code :" + nxToyResult.errorCode);
    }
}
