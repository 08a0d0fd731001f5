/*
 * Delivers each completed NPSN request result, unchanged, to the listener of the
 * TwitterLoginListener that owns the NpsnLoginListener.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

class NpsnResultForwarder implements NXToyRequestListener {

    NpsnResultForwarder(NpsnLoginListener l) {
        owner = l;
    }

    final NpsnLoginListener owner;

    @Override
    public void onComplete(NXToyResult nxToyResult) {
        this.owner.login.listener.onResult(nxToyResult);
    }
}
