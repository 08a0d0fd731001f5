/*
 * Passes a dialog dismiss event on to an NPPromotionShowContentListener, so the promotion flow can
 * react when a banner dialog closes.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.npaccount.listener.NPPromotionShowContentListener;
import kr.co.callalin.npaccount.promotion.Banner.NPBannerPromotion;

/**
 * 배너 다이얼로그 dismiss 처리 listener
 * onDismiss() 콜백 후 정해진 동작을 수행한다.
 *
 */
public class BannerDismissListener implements DialogInterface.OnDismissListener {
    final NPBannerPromotion promotion;
    final NPPromotionShowContentListener listener;

    public BannerDismissListener(NPBannerPromotion promotion, NPPromotionShowContentListener listener) {
        this.promotion = promotion;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismissed dialog is not passed on, so the listener learns that a dismissal happened
        // but not which dialog it was.
        listener.onDismiss();
    }
}
