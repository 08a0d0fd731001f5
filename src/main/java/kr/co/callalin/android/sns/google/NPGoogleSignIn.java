/*
 * Signs a user in with a Google account and reports id and email through NPAuthListener. The
 * constructor builds a sign-in GoogleApiClient requesting email, id and profile and starts
 * connecting right away. Login registers an RC_SIGN_IN callback and launches the sign-in activity,
 * and handleSignInResult turns a GoogleSignInResult into the listener call. User info and
 * connection checks run a silent sign-in on the connected client and pass the result to callback
 * objects.
 */
package kr.co.callalin.android.sns.google;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.mdev.android.activity.NPActivityResultManager;

import unnamed.PersonInfoCallback;
import unnamed.ShowErrorDialogRunnable;
import unnamed.SignInActivityResultCallback;
import unnamed.SignInStatusCallback;
import unnamed.SilentSignInCallback;

public class NPGoogleSignIn extends NPAuthPlugin implements GoogleApiClient.ConnectionCallbacks {
    public static final String SERVICE_NAME = "google";
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int REQUEST_PLAY_SERVICES_RESOLUTION = 9001;
    public static final int RC_SIGN_IN = 9010;
    /**
     * Built once in the constructor and never replaced, unlike the Games plugin's client.
     */
    private final GoogleApiClient apiClient;

    /**
     * Returns the GoogleApiAvailability code (0, ConnectionResult.SUCCESS, when services are
     * usable); a dialog appears only when useDialog is true and the error is user-resolvable.
     */
    public static int isAvailable(Activity activity, boolean useDialog) {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.getApplicationContext());
        if (GoogleApiAvailability.getInstance().isUserResolvableError(result) && useDialog) {
            showGoogleErrorDialog(activity, result);
        }
        return result;
    }

    /**
     * Posted to the UI thread so the dialog can be requested from any thread.
     */
    public static void showGoogleErrorDialog(Activity activity, int errorCode) {
        activity.runOnUiThread(
                new ShowErrorDialogRunnable(activity, errorCode)
        );
    }

    public NPGoogleSignIn(Context applicationContext) {
        super(applicationContext);
        GoogleSignInOptions _options = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId()
                .requestProfile().build();
        // Only connection callbacks are registered, so a connection failure produces no call into
        // this class.
        apiClient = new GoogleApiClient.Builder(applicationContext)
                .addConnectionCallbacks(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, _options).build();
        apiClient.connect();
    }

    @Override
    public void login(Activity activity, NPAuthListener listener) {
        // Registered before the sign-in activity starts so its RC_SIGN_IN result reaches
        // SignInActivityResultCallback.
        NPActivityResultManager.getInstance().registerActivityResultCallback(RC_SIGN_IN, new
                SignInActivityResultCallback
                (this, listener));
        activity.startActivityForResult(Auth.GoogleSignInApi
                .getSignInIntent(apiClient), RC_SIGN_IN);
    }

    @Override
    public void logout(Context context, NPAuthListener listener) {
        // When not connected the listener gets SUCCESS, not a not-connected error.
        if (apiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(new SignInStatusCallback
                    (this, listener));
        } else {
            if (listener != null) {
                listener.onResult(SUCCESS, "", null);
            }
        }
    }

    @Override
    public void getUserInfo(Context context, final NPAuthListener listener) {
        if (apiClient.isConnected()) {
            // Silent sign-in fetches the current account without UI; PersonInfoCallback receives
            // the result, and the listener must be non-null.
            OptionalPendingResult<GoogleSignInResult> pendingResult = Auth.GoogleSignInApi
                    .silentSignIn(apiClient);
            pendingResult.setResultCallback(new PersonInfoCallback(this, listener));
        } else {
            listener.onResult(NXToyErrorCode.GOOGLE_NOT_CONNECTED.getCode(), "api client not "
                            + "connected", null);
        }
    }

    @Override
    public void getFriends(Context context, boolean hasMoreData, NPAuthFriendsListener listener) {
        // Friends are not supported; the listener always gets 90200.
        listener.onResult(90200, "not support", false, null);
    }

    @Override
    public void getAccessToken(Context context, NPAuthListener listener) {
        // Fixed placeholder token, returned whether or not anyone is signed in.
        Bundle result = new Bundle();
        result.putString("KEY_SNS_NAME", SERVICE_NAME);
        result.putString("KEY_ACCESSTOKEN", "GoogleSignIn_Token");
        listener.onResult(SUCCESS, "", result);
    }

    @Override
    public void isConnect(Context context, NPAuthListener listener) {
        // A connected client alone does not count as signed in; the silent sign-in result decides
        // what the listener gets.
        if (apiClient.isConnected()) {
            Auth.GoogleSignInApi.silentSignIn(apiClient).setResultCallback(new SilentSignInCallback
                    (this, listener));
        } else {
            listener.onResult(NXToyErrorCode.GOOGLE_NOT_CONNECTED.getCode(), "api client not "
                            + "connected", null);
        }
    }

    @Override
    public boolean isConnected() {
        return apiClient.isConnected();
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    /**
     * Both connection callbacks are empty; state is read on demand through isConnected.
     */
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * On success the bundle carries id, service name, placeholder token and email, and on failure
     * the status code and message pass through; the listener may be null here.
     */
    public void handleSignInResult(GoogleSignInResult result, NPAuthListener listener) {
        NXLog.debug("handleSignInResult:" + result.toString());
        if (result.isSuccess()) {
            // Signed in successfully, pass the account data.
            GoogleSignInAccount acct = result.getSignInAccount();
            Bundle data = new Bundle();
            data.putString("KEY_ID", acct.getId());
            data.putString("KEY_SNS_NAME", SERVICE_NAME);
            data.putString("KEY_ACCESSTOKEN", "GoogleSignIn_Token");
            data.putString("KEY_EMAIL", acct.getEmail());

            if(listener != null) {
                listener.onResult(SUCCESS, "", data);
            }
        } else {
            // Sign-in failed, pass the status code and message.
            if(listener != null) {
                listener.onResult(result.getStatus().getStatusCode(), result.getStatus()
                        .getStatusMessage(), null);
            }
        }
    }

}
