/*
 * Turns a permission-request callback into an NXToyResult tagged RequestPermissions for the
 * caller's listener; nothing is sent when that listener is null.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class PermissionAuthListener implements NPAuthListener {
    final NPAccount account;
    final NPListener listener;

    public PermissionAuthListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }


    @Override
    public void onResult(int resultCode, String errorMessage, Bundle bundle) {
        // Success keeps an empty text, and any non-zero code sets a fixed prompt, while the
        // plugin's message always goes into the detail. For example, code 0 gives an empty text,
        // and code 1 gives "Please agree permission".
        String msg="";

        if( resultCode!=0 ) msg="Please agree permission";

        if (listener!=null ) {
            NXToyResult result = new NXToyResult(resultCode, msg, errorMessage);
            result.requestTag = NXToyRequestTag.RequestPermissions.getValue();

            listener.onResult(result);
        }
    }
}
