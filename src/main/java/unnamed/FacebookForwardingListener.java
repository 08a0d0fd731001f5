/*
 * Passes a request result unchanged to the NPListener held by the FacebookLoginListener that
 * created it, whether the result came from the server or from local argument checks.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

class FacebookForwardingListener implements NXToyRequestListener {
    final FacebookLoginListener parent;

    FacebookForwardingListener(FacebookLoginListener parent) {
        this.parent = parent;
    }

    @Override // com.callalin.core.requestpostman.interfaces.NXToyRequestListener
    public void onComplete(NXToyResult result) {
        this.parent.listener.onResult(result);
    }
}
