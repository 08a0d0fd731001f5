/*
 * Connects the shared NXAuthPlugin contract to Daum OAuth using the token-in-redirect flow. The
 * constructor reads the client ID from manifest meta-data and opens a token store, and login sends
 * the user to NPDaumLoginWebActivity with an authorize URL. handleUrlScheme then parses the
 * redirect into a new token store, which getAccessToken, isConnect and logout read or clear.
 * Results go to listeners as integer codes: zero for success and the CODE_DAUM_ constants for
 * failures. A static handler is created once and shared, so the login page can post back to it
 * without holding this object.
 */
package kr.co.callalin.android.daum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.mdev.util.NXStringUtil;

import net.daum.mf.oauth.MobileOAuthLibrary;
import net.daum.mf.oauth.impl.AccessTokenStore;
import net.daum.mf.oauth.impl.OAuthUtils;

import unnamed.DaumLoginHandler;
import unnamed.DaumUserInfoTask;

public class NPDaum extends NXAuthPlugin {
    /**
     * Failure codes passed to NXAuthListener.onResult; success is reported as 0 throughout this
     * class.
     */
    public static final int CODE_DAUM_ACCESS_DENIED =  90706;
    public static final int CODE_DAUM_GET_TOKEN_FAILED = 90703;
    public static final int CODE_DAUM_INVALID_AUTH_REQUEST =  90701;
    public static final int CODE_DAUM_INVALID_SCOPE =  90708;
    public static final int CODE_DAUM_NETWORK_FAIL =  90710;
    public static final int CODE_DAUM_NOT_CONNECTED =  90704;
    public static final int CODE_DAUM_TOKEN_EXPIRED =  90702;
    public static final int CODE_DAUM_UNAUTH_CLIENT =  90705;
    public static final int CODE_DAUM_UNKNOWN =  90709;
    public static final int CODE_DAUM_UNSUPPORTED_RESPONSE_TYPE =  90707;
    /**
     * Request code that login passes to startActivityForResult, so the caller's onActivityResult
     * can tell this result apart.
     */
    public static final int REQ_DAUM_CODE =  38951;
    /**
     * Static and set only by the first instance that calls initLoginHandler; later instances keep
     * the handler built for that first instance.
     */
    public static NPDaumOAuthLoginHandler mDaumOAuthLoginHandler;
    public static String SERVICE_NAME = "daum";
    /**
     * Replaced by handleUrlScheme after each successful redirect; getAccessToken, isConnect,
     * isConnected and logout all read this field.
     */
    private AccessTokenStore tokenStore;
    private String clientId;
    private NXAuthListener listener;

    public NPDaum(Context context)
            throws Exception {
        super(context);
        try
        {
            // The client ID comes from the manifest meta-data entry DAUM_OAUTH_CLIENT_ID; a
            // missing package and a missing value both end in the same exception.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            clientId = appInfo.metaData.getString("DAUM_OAUTH_CLIENT_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            throw new Exception("Daum clientID CHECK!");
        }
        if(clientId == null){
            throw new Exception("Daum clientID CHECK!");
        }
        // Runs only after clientId is known, because the token store is keyed by it.
        initTokenStore(context);
        // Sets up the CookieSyncManager singleton before any cookie access.
        CookieSyncManager.createInstance(context);
    }

    /**
     * Static accessor for the listener saved by the most recent login call; it is null before any
     * login.
     */
    public static NXAuthListener getLoginListener(NPDaum daum)
    {
        return daum.listener;
    }

    private void initLoginHandler()
    {
        if (mDaumOAuthLoginHandler == null)
            mDaumOAuthLoginHandler = new DaumLoginHandler(this);
    }

    private void initTokenStore(Context context)
    {
        initLoginHandler();
        tokenStore = new AccessTokenStore(context, clientId);
    }

    @Override
    public void getAccessToken(Context context, NXAuthListener listener)
    {
        String accessToken = "";
        if(tokenStore != null){
            accessToken = tokenStore.getAccessToken();
        }

        // A token that passes the check is returned with a Bearer prefix, so abc becomes "Bearer
        // abc". Otherwise the listener gets CODE_DAUM_GET_TOKEN_FAILED and no bundle.
        if(NXStringUtil.isNotNull(accessToken)){
            Bundle bundle = new Bundle();
            bundle.putString("KEY_ACCESSTOKEN", "Bearer " + accessToken);
            listener.onResult(0, null, bundle);
        }else{
            listener.onResult(CODE_DAUM_GET_TOKEN_FAILED, null, null);
        }
    }

    @Override
    public void getFriends(Context context, boolean nxAgreement, NXAuthFriendsListener listener)
    {
        // Friend lists are never fetched: every call reports code 90400 with no data.
        listener.onResult(90400, null, false, null);
    }

    @Override
    public String getServiceName()
    {
        return SERVICE_NAME;
    }

    @Override
    public void getUserInfo(Context context, NXAuthListener listener)
    {
        String authURL ="";
        String RedirectUri ="";
        try {
            // Builds the same authorize URL as login, with the redirect URL-encoded so its own
            // characters don't break the query string.
            RedirectUri = OAuthUtils.getAuthrizationCallbackUrl(clientId, null);
            authURL = String.format("https://apis.daum.net/oauth2/authorize?response_type=token&client_id=%s&redirect_uri=%s", new Object[] { clientId, URLEncoder.encode(RedirectUri, "utf-8") });
        } catch (UnsupportedEncodingException e) {
            listener.onResult(CODE_DAUM_INVALID_AUTH_REQUEST, "invaild auth request", null);
            return;
        }
        // Cookies for the Daum domain and the listener are handed to a new thread, so this method
        // returns before any result arrives.
        String cookie = CookieManager.getInstance().getCookie(".daum.net");
        new Thread(new DaumUserInfoTask(this, authURL, cookie, listener)).start();
    }

    public void handleUrlScheme(Uri url, NXAuthListener listener)
    {
        // Only redirects whose scheme matches this client's callback URL are parsed; anything else
        // reports CODE_DAUM_INVALID_AUTH_REQUEST.
        if (OAuthUtils.isAuthrizationCallbackUrl(url.getScheme(), clientId, null))
        {
            String report = url.toString();
            report = report.replace("#", "?");
            Uri reportUrl = Uri.parse(report);
            String error = reportUrl.getQueryParameter("error");
            // An error value not listed below is reported as CODE_DAUM_UNKNOWN.
            if (error != null) {
                if (error.equals("invalid_request"))
                    listener.onResult(CODE_DAUM_INVALID_AUTH_REQUEST, "", null);
                else if (error.equals("unauthorized_client"))
                    listener.onResult(CODE_DAUM_UNAUTH_CLIENT, "", null);
                else if (error.equals("access_denied"))
                    listener.onResult(CODE_DAUM_ACCESS_DENIED, "", null);
                else if (error.equals("unsupported_response_type"))
                    listener.onResult(CODE_DAUM_UNSUPPORTED_RESPONSE_TYPE, "", null);
                else if (error.equals("invalid_scope"))
                    listener.onResult(CODE_DAUM_INVALID_SCOPE, "", null);
                else
                    listener.onResult(CODE_DAUM_UNKNOWN, error, null);
            } else {
                // A new store built from the redirect's parameters replaces the old one;
                // applicationContext is inherited from NXAuthPlugin. Unlike getAccessToken, the
                // token in this bundle has no Bearer prefix.
                tokenStore = new AccessTokenStore(applicationContext, clientId, reportUrl);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_ID", "DAUM_CHANNEL_LOGIN");
                bundle.putString("KEY_ACCESSTOKEN", tokenStore.getAccessToken());
                listener.onResult(0, "", bundle);
            }
        }
        else{
            listener.onResult(CODE_DAUM_INVALID_AUTH_REQUEST, "AuthrizationCallbackUrl invalid", null);
        }
    }

    @Override
    public void isConnect(Context context, NXAuthListener listener)
    {
        String accessToken = "";
        if(tokenStore != null){
            accessToken = tokenStore.getAccessToken();
        }
        // Only a null token from the store counts as not connected.
        if(accessToken == null){
            listener.onResult(CODE_DAUM_NOT_CONNECTED, null, null);
        }else{
            listener.onResult(0, null, null);
        }
    }

    @Override
    public boolean isConnected(){
        String accessToken = "";
        if(tokenStore != null){
            accessToken = tokenStore.getAccessToken();
        }
        // Same rule as isConnect, returned directly instead of through a listener.
        if(accessToken == null){
            return false;
        }else{

            return true;
        }
    }

    @Override
    public void login(Activity activity, NXAuthListener listener){
        // Saved first so getLoginListener can hand it out while the web login is in progress.
        this.listener = listener;
        String authURL;
        try
        {
            String RedirectUri = OAuthUtils.getAuthrizationCallbackUrl(this.clientId, null);
            authURL = String.format("https://apis.daum.net/oauth2/authorize?response_type=token&client_id=%s&redirect_uri=%s", new Object[] { this.clientId, URLEncoder.encode(RedirectUri, "utf-8") });
        }
        catch (UnsupportedEncodingException e)
        {
            listener.onResult(NPDaum.CODE_DAUM_INVALID_AUTH_REQUEST, "invaild auth request", null);
            return;
        }
        // The web activity receives the URL to load and the client ID as extras; its result comes
        // back under REQ_DAUM_CODE.
        Intent in = new Intent(activity, NPDaumLoginWebActivity.class);
        in.putExtra("authURL", authURL);
        in.putExtra("clientId", this.clientId);
        activity.startActivityForResult(in, REQ_DAUM_CODE);
    }

    @Override
    public void logout(Context context, NXAuthListener listener)
    {
        // Token removal and library expiry happen only when a store exists; cookie clearing always
        // runs.
        if (tokenStore != null ){
            tokenStore.removeToken(context);
            MobileOAuthLibrary.getInstance().expireAuthorization();
        }
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every WebView cookie, not only Daum's, then syncs so the removal is saved.
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();
        // The listener is optional here, unlike in the other methods.
        if(listener != null){
            listener.onResult(0, null, null);
        }
    }
}
