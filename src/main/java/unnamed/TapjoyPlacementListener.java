/*
 * Receives Tapjoy placement callbacks and forwards them to activity.A and to the value from
 * GameActivity.k(activity). Content ready is reported as available. No content or a failed request
 * is reported as unavailable, and dismissed content goes to showNextReady; each of these three
 * decrements the k value once. Purchase ids starting with http open AndroidThunkJava_Toy_ShowWeb,
 * or go to GameActivity.a when l(activity) is false. Other purchase ids start an in-app purchase
 * if purchases are allowed. Every purchase and reward request is marked completed.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

public class TapjoyPlacementListener implements TJPlacementListener {

    final GameActivity activity;

    public TapjoyPlacementListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(TJPlacement placement) {
        GameActivity.Log.debug(String.format("[Tapjoy] TJPlacement '%s' onRequestSuccess : isContentAvailable - %b", placement.getName(), placement.isContentAvailable()));

        // 콘텐츠가 없을 때만 사용 불가로 표시합니다.
        if (!placement.isContentAvailable()) {
            activity.A.onPlacementResult(placement, false);
            // When content is available no decrement happens here; it comes later in
            // onContentDismiss.
            GameActivity.k(this.activity).decrementAndGet();
        }
    }

    @Override
    public void onRequestFailure(TJPlacement placement, TJError error) {
        GameActivity.Log.debug(String.format("[Tapjoy] TJPlacement '%s' onRequestFailure : error - %s", placement.getName(), error.message));
        // A failure is handled like a success with no content: reported false and decremented
        // once.
        activity.A.onPlacementResult(placement, false);
        GameActivity.k(this.activity).decrementAndGet();
    }

    @Override
    public void onContentDismiss(TJPlacement placement) {
        GameActivity.Log.debug(String.format("[Tapjoy] TJPlacement '%s' onContentDismiss", placement.getName()));
        activity.A.showNextReady(placement);
        GameActivity.k(this.activity).decrementAndGet();
    }

    @Override
    public void onContentReady(TJPlacement placement) {
        GameActivity.Log.debug(String.format("[Tapjoy] TJPlacement '%s' onContentReady", placement.getName()));
        // No decrement here; the matching one happens in onContentDismiss.
        activity.A.onPlacementResult(placement, true);
    }

    @Override
    public void onContentShow(TJPlacement placement) {
        GameActivity.Log.debug(String.format("[Tapjoy] TJPlacement '%s' onContentShow", placement.getName()));
    }

    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
        GameActivity.Log.debug(String.format("[Tapjoy] TJPlacement '%s' onPurchaseRequest : productId - %s", placement.getName(), productId));

        if (productId.toLowerCase().startsWith("http".toLowerCase())) {
            // When l(activity).get() is false, the id goes to GameActivity.a instead of the web
            // view. The request is completed before the early return so that it is not left open.
            if (!GameActivity.l(this.activity).get()) {
                GameActivity.Log.debug("[Tapjoy] ToyCallSafe Is false");

                GameActivity.a(this.activity, productId);
                request.completed();

                return;
            }

            activity.AndroidThunkJava_Toy_ShowWeb("HIT", productId);
        } else {
            if (activity.AndroidThunkJava_IapIsAllowedToMakePurchases()) {
                // If purchases are not allowed, the id is dropped, but the request is still
                // completed below.
                activity.nativePurchaseAtPlacement(productId);
            }
        }

        request.completed();
    }

    @Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
        GameActivity.Log.debug(String.format("[Tapjoy] TJPlacement '%s' onRewardRequest : itemId - %s, quantity - %d", placement.getName(), itemId, quantity));
        // The reward is only logged and completed; nothing is granted here.
        request.completed();
    }
}
