/*
 * Looks up the device advertising ID through Google Play services and reports it as an
 * NXToyAdIdResult tagged GetAdId. run blocks on the lookup, so it belongs on a worker thread. The
 * result is posted to the front of the given handler's queue through AdIdResultDelivery, which
 * calls the listener on the handler's thread. Failures become the ad-ID failure code with a detail
 * string instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;

import java.io.IOException;

import kr.co.callalin.npaccount.auth.result.NXToyAdIdResult;
import kr.co.callalin.toy.listener.NPListener;

public final class AdvertisingIdFetcher implements Runnable {
    final Context context;
    final NPListener listener;
    final Handler handler;
    
    public AdvertisingIdFetcher(Context context, NPListener listener, Handler handler) {
        this.context = context;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        String advertisingId = null;
        // Starts as the failure code, so every path that does not reach a non-null info reports
        // failure; a null info also leaves the detail empty. Only a non-null info switches the
        // code to 0.
        int errorCode = NXToyErrorCode.GOOGLE_GET_ADVERTISING_FAILED.getCode();
        String errorDetail = "";
        
        try {
            Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            if(adInfo != null) {
                advertisingId = adInfo.getId();
                errorCode = 0;
                errorDetail = "success";
            }
        }
        catch(IOException ex) {
            NXLog.debug("getAdvertisingId IOException:" + ex.getMessage());
            errorDetail = "getAdvertisingId IOException :" + ex.getMessage();
        }
        catch(GooglePlayServicesNotAvailableException notAvailEx) {
            NXLog.debug("google play service not available!!");
            errorDetail = "google play service not available!!";
        }
        catch(GooglePlayServicesRepairableException repairableEx) {
            NXLog.debug("Google Play Services is not installed, up-to-date, or enabled");
            errorDetail = "Google Play Services is not installed, up-to-date, or enabled";
        }
        catch(Exception ex2) {
            NXLog.debug("getAdvertisingId Exception :" + ex2.getMessage());
            errorDetail = "getAdvertisingId Exception :" + ex2.getMessage();
        }

        // With no listener the lookup still runs, but nothing is built or posted. When a listener
        // is given, the handler must be non-null.
        if(this.listener != null) {
            NXToyAdIdResult result = new NXToyAdIdResult();
            result.requestTag = NXToyRequestTag.GetAdId.getValue();
            result.errorCode = errorCode;
            result.errorText = errorDetail;
            result.errorDetail = errorDetail;
            result.result.adId = advertisingId;
            // postAtFrontOfQueue puts this delivery ahead of messages already waiting on the
            // handler.
            this.handler.postAtFrontOfQueue(new AdIdResultDelivery(this, result));
        }
    }
}
