/*
 * NPListener wrapper for an image share. It retags the incoming NXToyResult as ShareImageFacebook
 * and forwards that same object, so the caller sees the original code and texts.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Share image facebook listener
 */
public class ShareImageFacebookListener implements NPListener {
    final NPAccount account;
    final NPListener listener;

    public ShareImageFacebookListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }


    @Override
    public void onResult(NXToyResult nxToyResult) {
        // With a null listener, the incoming result is left untagged and goes nowhere.
        if( listener!=null ) {
            nxToyResult.requestTag= NXToyRequestTag.ShareImageFacebook.getValue();

            listener.onResult( nxToyResult );
        }
    }
}
