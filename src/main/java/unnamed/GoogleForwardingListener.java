/*
 * Passes a request result unchanged to the NPListener held by the GoogleLoginListener that created
 * it, whether it came from the server or from local argument checks.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

class GoogleForwardingListener implements NXToyRequestListener {
    final GoogleLoginListener parent;

    GoogleForwardingListener(GoogleLoginListener parent) {
        this.parent = parent;
    }

    @Override // com.callalin.core.requestpostman.interfaces.NXToyRequestListener
    public void onComplete(NXToyResult result) {
        this.parent.listener.onResult(result);
    }
}
