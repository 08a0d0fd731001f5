/*
 * Adapter from the ending banner's three callbacks to a single NPListener; each event becomes an
 * NXToyResult that its request tag tells apart.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyBannerClickResult;
import kr.co.callalin.npaccount.listener.NPEndingBannerListener;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Hands the ending banner's events to the game's listener as results: a click that lands in the
 * game (EndingBannerClick, with its land info), the quit button (EndingBannerExit), or the banner
 * closed (EndingBannerClosed).
 */
public class EndingBannerResultForwarder implements NPEndingBannerListener {
    final NPAccount account;
    final NPListener listener;

    public EndingBannerResultForwarder(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onBannerClick(Activity activity, String landInfo) {
        // Only the land info and the tag are set; other fields keep the defaults of
        // NXToyBannerClickResult, and the activity argument is not passed on.
        NXToyBannerClickResult result = new NXToyBannerClickResult();
        result.result.landInfo = landInfo;
        result.requestTag = NXToyRequestTag.EndingBannerClick.getValue();
        listener.onResult(result);
    }

    @Override
    public void onExit(Activity activity) {
        // Exit and close both carry code 0 and empty strings, so only the tag tells the listener
        // which event happened; the activity is dropped.
        listener.onResult(new NXToyResult(0, "", "", NXToyRequestTag.EndingBannerExit.getValue()));
    }

    @Override
    public void onDismissBanner() {
        // Closing the banner has its own tag apart from the quit button, so the game can tell a
        // dismiss from an exit by the tag alone.
        listener.onResult(new NXToyResult(0, "", "", NXToyRequestTag.EndingBannerClosed.getValue()));
    }
}
