/*
 * Passes the API result unchanged to an optional NPListener. When the listener is null, the result
 * is dropped without any log or error.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.promotion.NXBannerManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * API 결과를 listener에 그대로 전달하는 리스너
 *
 */
public class BannerListRequestListener implements NXToyRequestListener {
    final NXBannerManager manager;
    final NPListener listener;

    public BannerListRequestListener(NXBannerManager manager, NPListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (this.listener != null) {
            this.listener.onResult(result);
        }
    }
}
