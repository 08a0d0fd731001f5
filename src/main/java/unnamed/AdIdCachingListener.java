/*
 * Listener wrapper for advertising-ID results. On success (error code 0) it stores the ID in the
 * common preferences. It then forwards every result, success or failure, to the wrapped listener
 * if one was given.
 */
package unnamed;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyAdIdResult;
import kr.co.callalin.toy.listener.NPListener;

public final class AdIdCachingListener implements NPListener {
    final NPListener listener;
    
    public AdIdCachingListener(NPListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onResult(NXToyResult result) {
        if(result.errorCode == 0) {
            NXToyAdIdResult adIdResult = (NXToyAdIdResult)result;
            NXToyCommonPreferenceController.getInstance().setAdvertisingId(adIdResult.result.adId);
        }
        
        if(this.listener != null) {
            this.listener.onResult(result);
        }
    }
}
