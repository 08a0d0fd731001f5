/*
 * Passed to NPBannerPromotion.requestContent, and through NPPromotionManager.requestNextContent,
 * which wraps it for each item in a chain listener.
 */
package kr.co.callalin.npaccount.listener;

/**
 * Hears the loading of a promotion's content (its image): loaded, failed with an error code and
 * message, or, for the whole list, finished.
 */
public interface NPPromotionRequestContentListener {

    void onSuccess();

    void onFailed(int errorCode, String message);

    void onFinish();
}
