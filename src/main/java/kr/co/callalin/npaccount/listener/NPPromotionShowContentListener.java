/*
 * Callback of NPBannerPromotion.showContent: onError comes straight back when the image never
 * loaded, and a click calls onClick before the dialog is dismissed.
 */
package kr.co.callalin.npaccount.listener;

import kr.co.callalin.npaccount.auth.result.NXToyPromotionShowContentClickResult;

/**
 * Hears a shown promotion: clicked (its pid and meta), closed, or not shown.
 */
public interface NPPromotionShowContentListener {

    void onClick(NXToyPromotionShowContentClickResult result);

    void onDismiss();

    void onError();
}
