/*
 * Completes a located-country request by filling in a numeric country code before passing the
 * result on. On success the number is derived from the returned country string through NXLocale.
 * On failure both the country and its number come from the locale manager's current country. The
 * listener gets a usable country in either case, and the original error code is kept.
 */
package unnamed;

import com.callalin.core.locale.NXLocale;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.result.NXToyCountryResult;
import kr.co.callalin.toy.listener.NPListener;

public class LocatedCountryListener implements NXToyRequestListener {

    final NXToyLocaleManager manager;
    final NPListener listener;

    public LocatedCountryListener(NXToyLocaleManager ins, NPListener listener) {
        this.manager = ins;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult nxToyResult) {
        // Any nonzero code counts as failure; both branches cast, so the request must produce an
        // NXToyCountryResult whether it succeeds or fails.
        if (nxToyResult.errorCode == 0) {
            NXToyCountryResult result = (NXToyCountryResult) nxToyResult;
            result.result.countryCode = NXLocale.getCountryCode(result.result.country).getCountryCodeNumber();
            NXLog.debug("loadLocatedCountry result(success):" + result);
            listener.onResult(result);
        } else {
            NXToyCountryResult result = (NXToyCountryResult) nxToyResult;
            result.result.country = manager.getCountry().getCountryCode();
            result.result.countryCode = manager.getCountry().getCountryCodeNumber();
            NXLog.debug("loadLocatedCountry result(failed):" + result);
            listener.onResult(result);
        }
    }
}
