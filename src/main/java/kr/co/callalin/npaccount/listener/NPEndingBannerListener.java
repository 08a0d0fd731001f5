/*
 * Callback interface that a caller implements to learn what the user did with the ending banner,
 * with one method for each outcome.
 */
package kr.co.callalin.npaccount.listener;

import android.app.Activity;

/**
 * Hears the ending banner shown when the game quits: a click that lands in the game (its land
 * info), the quit button, or the banner closed.
 */
public interface NPEndingBannerListener {

    void onBannerClick(Activity activity, String landInfo);

    void onExit(Activity activity);

    void onDismissBanner();
}
