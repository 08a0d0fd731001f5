/*
 * Adapter from the banner listener to one NPListener: each banner event becomes one NXToyResult,
 * and the request tag tells the game which event it is.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyBannerClickResult;
import kr.co.callalin.npaccount.listener.NPBannerListener;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Hands the top banners' events to the game's listener as results: a click that lands in the
 * game (BannerClick, with its land info), the banners closed (BannerClosed), or the failure.
 */
public class BannerResultForwarder implements NPBannerListener {
    /**
     * Stored but not read in any method here; only listener receives the events.
     */
    final NPAccount account;
    final NPListener listener;

    public BannerResultForwarder(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onBannerClick(Activity activity, String landInfo) {
        // A new click result is made for every click, so two clicks never share one object.
        NXToyBannerClickResult result = new NXToyBannerClickResult();
        // landInfo sits in the result's nested result object, not on the result itself.
        result.result.landInfo = landInfo;
        // The tag is set after construction, replacing whatever the constructor gave.
        result.requestTag = NXToyRequestTag.BannerClick.getValue();
        listener.onResult(result);
    }

    @Override
    public void onDismissBanner() {
        // Closing is reported as code 0 with an empty message and detail, tagged BannerClosed.
        listener.onResult(new NXToyResult(0, "", "", NXToyRequestTag.BannerClosed.getValue()));
    }

    @Override
    public void onFailed(NXToyResult result) {
        // Failures pass on unchanged, keeping their own code, message and tag.
        listener.onResult(result);
    }
}
