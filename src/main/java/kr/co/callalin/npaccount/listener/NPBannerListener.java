/*
 * Callback for the game's banners; an implementer supplies all three methods.
 */
package kr.co.callalin.npaccount.listener;

import android.app.Activity;

import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Hears the banners shown at the top of the game: a click that lands in the game (its land info),
 * the banners closed, or no banner to show.
 */
public interface NPBannerListener {

    /**
     * landInfo is the clicked banner's land info, handed over for the game to act on.
     */
    void onBannerClick(Activity activity, String landInfo);

    void onDismissBanner();

    void onFailed(NXToyResult result);
}
