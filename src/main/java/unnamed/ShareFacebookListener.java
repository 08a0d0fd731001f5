/*
 * Converts a share callback into an NXToyResult tagged ShareFacebook for the caller's listener;
 * when the listener is null, the result is never built.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Share facebook
 */
public class ShareFacebookListener implements NPAuthListener {
    final NPAccount account;
    final NPListener listener;

    public ShareFacebookListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }


    @Override
    public void onResult(int resultCode, String errorMessage, Bundle bundle) {
        if (listener!=null ) {
            // The code passes through as is, errorMessage fills both text and detail, and the
            // bundle is not read.
            NXToyResult result = new NXToyResult(resultCode, errorMessage, errorMessage);
            result.requestTag = NXToyRequestTag.ShareFacebook.getValue();

            listener.onResult(result);
        }
    }
}
