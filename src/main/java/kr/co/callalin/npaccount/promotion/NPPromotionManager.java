/*
 * Keeps, per placement id, the banner promotions whose content loaded. getPromotion posts
 * NXToyGetPromotionRequest, and its answer goes to PromotionFetchListener, which can feed the
 * banners back through the static requestContents. Loading walks a ListIterator:
 * requestNextContent starts one banner, and PromotionContentChainListener, holding the iterator,
 * can call requestNextContent again, with PromotionCacheListener, holding the key and list, at the
 * end of the chain. Showing walks the cached list the same way, through showContent and
 * PromotionShowContentListener.
 */
package kr.co.callalin.npaccount.promotion;

import android.app.Activity;
import android.content.Context;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.result.model.NXToyBannerPromotion;
import kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener;
import kr.co.callalin.npaccount.promotion.Banner.NPBannerPromotion;
import kr.co.callalin.npaccount.promotion.request.NXToyGetPromotionRequest;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.PromotionCacheListener;
import unnamed.PromotionContentChainListener;
import unnamed.PromotionFetchListener;
import unnamed.PromotionShowContentListener;

/**
 * The promotions of a placement (fpcode): getPromotion asks the server for them and loads their
 * contents one after another, keeping those that loaded; showPromotion shows the kept ones one
 * after another, each once. One instance for the process.
 */
public class NPPromotionManager {

    private static NPPromotionManager instance;

    /**
     * Keyed by placement id. No method in this class adds entries; they arrive through
     * getPromotionCache, and only clear() empties the map.
     */
    private final Map<String, List<NPBannerPromotion>> promotionCache = new HashMap<String, List<NPBannerPromotion>>();
    private final NXToyLocaleManager localeManager;
    /**
     * The activity of the latest getPromotion. Content loads use this one, so a second
     * getPromotion from another activity changes where loads that start later run.
     */
    private Activity activity;

    private NPPromotionManager(Context context) {
        localeManager = NXToyLocaleManager.getInstance(context);
    }

    public static synchronized NPPromotionManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context reaches the constructor, whatever kind of context the
            // caller gives.
            instance = new NPPromotionManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Readies the placement's promotions; the listener hears GetPromotion: success once their
     * contents are loaded, PROMOTION_DATA_EMPTY when the server has none, or the server's error.
     */
    public void getPromotion(Activity activity, String placementId, NPListener listener) {
        // Stored before the request, so any content loading that follows uses this activity.
        this.activity = activity;
        NXToyRequestPostman.getInstance().postRequest(new NXToyGetPromotionRequest(placementId),
                new PromotionFetchListener(this, listener, placementId));
    }

    /**
     * Shows the readied promotions of the placement; the listener hears each click and, when the
     * last is closed, ShowPromotion. Without readied promotions it hears PROMOTION_DATA_EMPTY.
     */
    public void showPromotion(Activity activity, String placementId, NPListener listener) {
        List<NPBannerPromotion> promotions = promotionCache.get(placementId);
        // A placement never readied and one whose list is empty get the same PROMOTION_DATA_EMPTY
        // result, tagged ShowPromotion, with the localized text as both message and detail.
        if (promotions == null || promotions.isEmpty()) {
            String message = localeManager.getString(R.string.npres_get_promotion_info_fail);
            listener.onResult(new NXToyResult(NXToyErrorCode.PROMOTION_DATA_EMPTY.getCode(), message, message,
                    NXToyRequestTag.ShowPromotion.getValue()));
            return;
        }
        // Each call takes a fresh iterator that starts at the head of the cached list.
        showContent(activity, promotions.listIterator(), listener);
    }

    /**
     * Shows the next promotion of the iterator.
     */
    public void showContent(Activity activity, ListIterator iterator, NPListener listener) {
        // The iterator must have a next element, since ListIterator.next throws
        // NoSuchElementException otherwise; showPromotion ensures this for the first call by
        // rejecting an empty list.
        NPBannerPromotion promotion = (NPBannerPromotion) iterator.next();
        // The show listener holds the same iterator, so if it calls showContent again, showing
        // continues where this call stopped.
        promotion.showContent(activity, new PromotionShowContentListener(this, iterator, listener, activity));
    }

    /**
     * Forgets the readied promotions (the user logged out or withdrew).
     */
    public void clear() {
        // Clears every placement at once; this class offers no way to remove a single placement.
        promotionCache.clear();
    }

    /**
     * Each banner from the server gets its own wrapper, in the server's order, which is also the
     * order in which contents load.
     */
    private void requestContents(String key, List<NXToyBannerPromotion> bannerList, NPListener listener) {
        List<NPBannerPromotion> promotions = new ArrayList<NPBannerPromotion>();
        for (NXToyBannerPromotion banner : bannerList) {
            promotions.add(new NPBannerPromotion(banner));
        }
        // bannerList must hold at least one banner, since requestNextContent takes the first one
        // with next() at once.
        requestNextContent(promotions.listIterator(), new PromotionCacheListener(this, key, promotions, listener));
    }

    private void requestNextContent(ListIterator iterator, NPPromotionRequestContentListener listener) {
        NPBannerPromotion promotion = (NPBannerPromotion) iterator.next();
        // Uses the activity stored by the last getPromotion, not one passed in.
        promotion.requestContent(activity, new PromotionContentChainListener(this, iterator, listener));
    }

    // accessors of the listeners in unnamed
    public static Map<String, List<NPBannerPromotion>> getPromotionCache(NPPromotionManager manager) {
        return manager.promotionCache;
    }

    public static NXToyLocaleManager getLocaleManager(NPPromotionManager manager) {
        return manager.localeManager;
    }

    public static void requestContents(NPPromotionManager manager, String key, List<NXToyBannerPromotion> bannerList, NPListener listener) {
        manager.requestContents(key, bannerList, listener);
    }

    public static void requestNextContent(NPPromotionManager manager, ListIterator iterator, NPPromotionRequestContentListener listener) {
        manager.requestNextContent(iterator, listener);
    }
}
