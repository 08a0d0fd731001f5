/*
 * Reports a game service screen auth callback to the listener as an NXToyResult with the
 * callback's code and detail and the GameServiceScreen tag, without reading the bundle.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class GameServiceScreenErrorAuthListener implements NPAuthListener {
    final NPAccount account;
    final NPListener listener;

    public GameServiceScreenErrorAuthListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onResult(int i, String s, Bundle bundle) {
        // Nothing happens when no listener was given; the empty string, not the detail, fills the
        // third result argument.
        if (listener != null) {
            NXToyResult nxapiResult = new NXToyResult(i, s, "");
            nxapiResult.requestTag = NXToyRequestTag.GameServiceScreen.getValue();
            listener.onResult(nxapiResult);
        }
    }
}
