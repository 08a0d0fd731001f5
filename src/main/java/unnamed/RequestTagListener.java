/*
 * Sets the request tag of a completed recovery result from the stored login type, then passes the
 * result on. A non-null value, whether Integer or Double, is converted with Number.intValue and
 * mapped through getCodeFromLoginType. A null login type falls back to the plain Login tag.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

class RequestTagListener implements NXToyRequestListener {

    final Object loginType;
    final NXToyRequestListener callback;
    final RecoverUserClickListener parent;

    RequestTagListener(RecoverUserClickListener recoverUserClickListener, Object obj, NXToyRequestListener callback) {
        this.parent = recoverUserClickListener;
        loginType = obj;
        this.callback = callback;
    }

    public void onComplete(NXToyResult nxToyResult) {
        if(loginType != null) {
            // Casting to Number accepts both Integer and Double; for example, 3.0 becomes 3 before
            // the lookup.
            nxToyResult.requestTag = NXToyRequestTag.getCodeFromLoginType(((Number)loginType).intValue());
        } else {
            nxToyResult.requestTag = NXToyRequestTag.Login.getValue();
        }

        callback.onComplete(nxToyResult);
    }
}
