/*
 * Request callback for LinkPaidGoogleClickListener that passes the postman's reply, unchanged and
 * with its tag untouched, to the outer object's listener, which must be non-null.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

class LinkRequestResultListener implements NXToyRequestListener {
    final LinkPaidGoogleClickListener outer;

    LinkRequestResultListener(LinkPaidGoogleClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete(NXToyResult nxToyResult) {
        outer.listener.onResult(nxToyResult);
    }
}
