/*
 * Turns an auth plugin callback (code, message, bundle) into an NXToyMapResult tagged
 * AppInviteFacebook and hands it to the caller's NPListener; nothing is built or sent when that
 * listener is null.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyMapResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * App invite facebook listener
 */
public class AppInviteFacebookListener implements NPAuthListener {
    final NPAccount account;
    final NPListener listener;

    public AppInviteFacebookListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }


    @Override
    public void onResult(int resultCode, String errorMessage, Bundle bundle) {
        if ( listener!=null ) {
            // errorMessage fills both the text and the detail of the result, and the bundle is
            // never read.
            NXToyMapResult result = new NXToyMapResult(resultCode, errorMessage, errorMessage);
            result.requestTag = NXToyRequestTag.AppInviteFacebook.getValue();

            listener.onResult(result);
        }
    }
}
