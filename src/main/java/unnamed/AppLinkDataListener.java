/*
 * Wraps an auth plugin callback into an NXToyAppLinkDataResult tagged FetchDeferredAppLink and
 * passes it to the listener on both paths, adding the link URL only when the call succeeded.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyAppLinkDataResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * App link data result listener
 */
public class AppLinkDataListener implements NPAuthListener {
    final NPAccount account;
    final NPListener listener;

    public AppLinkDataListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }


    @Override
    public void onResult(int resultCode, String errorMessage, Bundle bundle) {
        NXToyAppLinkDataResult result=new NXToyAppLinkDataResult(resultCode, errorMessage, errorMessage);
        result.requestTag= NXToyRequestTag.FetchDeferredAppLink.getValue();

        // Code 0 means success, and only then is the bundle read; the URL comes from its KEY_URL
        // entry, and Bundle.getString gives null when that key is absent.
        if( resultCode==0 ) {
            String url=bundle.getString( "KEY_URL" );

            result.result.url=url;

            listener.onResult(result);
        } else {
            listener.onResult( result );
        }

    }
}
