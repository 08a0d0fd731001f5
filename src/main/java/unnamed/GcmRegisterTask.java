/*
 * Background task that obtains a push registration id and stores it. doInBackground runs register2
 * off the main thread. register2 picks GCM or FCM from the push service version, caches the id in
 * NPGcmUtil and saves it to preferences. onPostExecute then logs the returned message and signals
 * the listener. Context and listener are held through weak references, so the task does not keep
 * them alive.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.lang.ref.WeakReference;

import kr.co.callalin.npaccount.gcm.NPGcmUtil;
import kr.co.callalin.npaccount.listener.NPGCMListener;
import kr.co.callalin.npaccount.push.NXPPush;

public class GcmRegisterTask extends AsyncTask {

    private WeakReference<Context> contextRef;
    private WeakReference<NPGCMListener> listenerRef;

    @Override
    protected Object doInBackground(Object[] variableArgs) {
        // The params array arrives as passed to execute; this Void[] cast relies on the caller
        // passing a Void array, as BackgroundRegisterRunnable does.
        return (Object)this.register2((Void[])variableArgs);
    }

    @Override
    protected void onPostExecute(Object prevResult) {
        this.notifyRegistered((String)prevResult);
    }

    GcmRegisterTask(Context context, NPGCMListener listener) {
        this.contextRef = new WeakReference(context);
        this.listenerRef = new WeakReference(listener);
    }

    protected String register2(Void ...variableArgs) {

        String retMsg;
        try {
            // Push service version 1 uses GCM, otherwise an FCM token is requested
            if (NXPPush.getPushServiceVersion() == 1) {
                // The GoogleCloudMessaging instance is created once and then reused through
                // NPGcmUtil on later registrations.
                if (NPGcmUtil.getGcm() == null) {
                    NPGcmUtil.setGcm(GoogleCloudMessaging.getInstance(contextRef.get()));
                }

                NPGcmUtil.setCachedRegistrationId(NPGcmUtil.getGcm().register(NPGcmUtil.getSenderId()));
            } else {
                NPGcmUtil.setCachedRegistrationId(FirebaseInstanceId.getInstance().getToken(NPGcmUtil.getSenderId(), "FCM"));
            }

            retMsg = "Device registered, registration ID=" + NPGcmUtil.getCachedRegistrationId();
            // Only the success path reaches cleanup and saving; an IOException leaves the saved id
            // as it was and returns the error text instead.
            NPGcmUtil.cleanup();
            NPGcmUtil.saveRegistrationId(contextRef.get(), NPGcmUtil.getCachedRegistrationId());
            return retMsg;
        } catch (IOException e) {
            retMsg = "Error :" + e.getMessage();
        } catch (IllegalStateException e) {
            // Firebase configuration problems surface as IllegalStateException, which is rethrown
            // with a checklist of required string resources, so this case ends the task with an
            // exception instead of returning a message.
            retMsg = "Check the FCM string resources value in string.xml. " +
                    "check list : default_web_client_id, firebase_database_url, gcm_defaultSenderId, google_api_key, " +
                    "google_app_id, google_storage_bucket";

            throw new IllegalStateException(retMsg);
        }

        return retMsg;
    }

    protected void notifyRegistered(String type) {
        Log.i("NPGCM", type);
        // If the listener has been garbage collected nothing is notified; otherwise it receives
        // code 0 after the message is logged.
        if (listenerRef.get() != null) {
            listenerRef.get().onResult(0);
        }

    }
}
