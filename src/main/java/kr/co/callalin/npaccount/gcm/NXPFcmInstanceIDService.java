/*
 * Clears the stored registration id whenever Firebase reports that the instance token was
 * refreshed.
 */
package kr.co.callalin.npaccount.gcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class NXPFcmInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        NPGcmUtil.clearRegistrationId(this);
    }
}
