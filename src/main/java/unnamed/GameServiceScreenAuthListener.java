/*
 * Wraps the game service screen's auth callback into an NXToyResult tagged GameServiceScreen and
 * passes it to the listener; the bundle is ignored.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class GameServiceScreenAuthListener implements NPAuthListener {
    final NPAccount account;
    final NPListener listener;

    public GameServiceScreenAuthListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onResult(int i, String s, Bundle bundle) {
        // With no listener the callback is dropped; the result's third argument is an empty string
        // rather than the detail.
        if (listener != null) {
            NXToyResult nxapiResult = new NXToyResult(i, s, "");
            nxapiResult.requestTag = NXToyRequestTag.GameServiceScreen.getValue();
            listener.onResult(nxapiResult);
        }
    }
}
