/*
 * Signs the user in through the Naver login SDK and reports each outcome to an NPAuthListener. The
 * constructor reads the client info once and either initializes the SDK or records why it could
 * not. login then answers that error at once, or starts the SDK's login activity with
 * loginHandler. Token refresh and logout run off the calling thread in helper objects, which reach
 * this object's state through the static accessors. Connection state is only whether the SDK holds
 * an access token; user info and friends are always answered as not supported.
 */
package kr.co.callalin.android.sns.naver;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;
import com.nhn.android.naverlogin.OAuthLogin;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.npaccount.NXToyLocaleManager;

import unnamed.NaverLoginHandler;
import unnamed.NaverLogoutTask;
import unnamed.NaverTokenRefresher;

/**
 * The Naver channel login (login type 3) over the Naver login SDK: the SDK signs the user in and
 * NaverLoginHandler answers the login with the access token; each access token request refreshes
 * the token (NaverTokenRefresher); logout deletes it (NaverLogoutTask). The client's id, secret and
 * name are the manifest's meta-data NAVER_OAUTH_CLIENT_ID, NAVER_OAUTH_CLIENT_SECRET and
 * NAVER_OAUTH_CLIENT_NAME; without them a login answers the error of the missing client info.
 */
public class NPNaverChannel extends NPAuthPlugin {

    /**
     * getServiceName returns this. It is static and not final, so assigning it changes the name
     * for every instance.
     */
    public static String SERVICE_NAME = "naverChannel";

    /**
     * This is the SDK's shared instance. The constructor initializes it only when all three client
     * values are present.
     */
    private final OAuthLogin oAuthLogin = OAuthLogin.getInstance();
    /**
     * This handler is given both to the SDK's login activity and to NaverLogoutTask, so both flows
     * report through one object.
     */
    private final NaverLoginHandler loginHandler;
    /**
     * Each login call overwrites this, so a second login before the first answers leaves
     * getListener returning the newer listener.
     */
    private NPAuthListener listener;
    /** Why the client info is missing (an NXToyErrorCode), or null when it is set. */
    private NXToyErrorCode clientInfoError;

    public NPNaverChannel(Context context) {
        super(context);
        // This is assigned before the metadata is read because the early return below would
        // otherwise leave a final field unset, which Java rejects.
        loginHandler = new NaverLoginHandler(this);
        Bundle metaData = null;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found gets the read-failure code, and the return skips the
            // SDK init.
            clientInfoError = NXToyErrorCode.NAVERCHN_LOGIN_READ_CLIENT_INFO_ERR;
            return;
        }
        // metaData is null when the manifest has no meta-data at all. All three values are then
        // null, which leads to the missing-info error below.
        String clientId = metaData == null ? null : metaData.getString("NAVER_OAUTH_CLIENT_ID");
        String clientSecret = metaData == null ? null : metaData.getString("NAVER_OAUTH_CLIENT_SECRET");
        String clientName = metaData == null ? null : metaData.getString("NAVER_OAUTH_CLIENT_NAME");
        // Any one of the three missing, as NXStringUtil.isNull judges it, sets the not-exist error
        // and leaves the SDK uninitialized.
        if (NXStringUtil.isNull(clientId) || NXStringUtil.isNull(clientSecret) || NXStringUtil.isNull(clientName)) {
            clientInfoError = NXToyErrorCode.NAVERCHN_NOT_EXIST_CLIENT_INFO_ERR;
        } else {
            oAuthLogin.init(context, clientId, clientSecret, clientName);
        }
    }

    // Accessors used by the handler and tasks outside this package
    public static OAuthLogin getOAuthLogin(NPNaverChannel channel) {
        return channel.oAuthLogin;
    }

    public static NPAuthListener getListener(NPNaverChannel channel) {
        return channel.listener;
    }

    /**
     * This and the accessors below all return the same applicationContext; only their names
     * differ.
     */
    public static Context getAccessTokenContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getRefreshTokenContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getExpiresAtContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getTokenTypeContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getLastErrorCodeContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getLastErrorDescContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getLogoutContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getLogoutErrorCodeContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getLogoutErrorDescContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public void login(Activity activity, NPAuthListener listener) {
        // The listener is stored before the checks so that loginHandler can find it through
        // getListener when the SDK finishes.
        this.listener = listener;
        if (clientInfoError != null) {
            // The read failure gets the read-fail text. Any other recorded error, which can only
            // be NAVERCHN_NOT_EXIST_CLIENT_INFO_ERR, gets the need-client-info text.
            int message = clientInfoError == NXToyErrorCode.NAVERCHN_LOGIN_READ_CLIENT_INFO_ERR
                    ? R.string.npres_read_fail_naver_client_info : R.string.npres_need_naver_client_info;
            // The answer carries the error's numeric code, the text in the current locale, and no
            // bundle.
            listener.onResult(clientInfoError.getCode(), NXToyLocaleManager.getInstance(applicationContext).getString(message), null);
            return;
        }
        // This returns at once. The outcome arrives later through loginHandler, not from this
        // method.
        oAuthLogin.startOauthLoginActivity(activity, loginHandler);
    }

    /** Deletes the token in the background; the listener hears at once. */
    @Override
    public void logout(Context context, NPAuthListener listener) {
        // The listener is answered with 0 without waiting for the task, so the token may still be
        // present when that answer arrives.
        new NaverLogoutTask(this, loginHandler).execute();
        // A null listener is accepted here, unlike in isConnect and the other methods, which call
        // it unconditionally.
        if (listener != null) {
            listener.onResult(0, null, null);
        }
    }

    @Override
    public void isConnect(Context context, NPAuthListener listener) {
        if (isConnected()) {
            listener.onResult(0, null, null);
        } else {
            listener.onResult(NXToyErrorCode.NAVERCHN_NOT_CONNECTED.getCode(), null, null);
        }
    }

    @Override
    public boolean isConnected() {
        // Only the presence of a stored token is checked here, not whether it has expired.
        return oAuthLogin.getAccessToken(applicationContext) != null;
    }

    /** A refreshed access token ("Bearer <token>"), from a background thread. */
    @Override
    public void getAccessToken(Context context, NPAuthListener listener) {
        // Each call starts a new thread. The refresher holds the context and listener it was
        // given.
        new Thread(new NaverTokenRefresher(this, context, listener)).start();
    }

    @Override
    public void getUserInfo(Context context, NPAuthListener listener) {
        // CODE_NOT_SUPPORT comes from NPAuthPlugin.
        listener.onResult(CODE_NOT_SUPPORT, null, null);
    }

    @Override
    public void getFriends(Context context, boolean isIncludeMe, NPAuthFriendsListener listener) {
        listener.onResult(CODE_NOT_SUPPORT, null, false, null);
    }
}
