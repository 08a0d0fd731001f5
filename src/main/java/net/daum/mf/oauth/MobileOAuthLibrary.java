package net.daum.mf.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicBoolean;

import net.daum.mf.oauth.impl.AccessTokenStore;
import net.daum.mf.oauth.impl.Logging;
import net.daum.mf.oauth.impl.OAuthRequestAsyncTask;
import net.daum.mf.oauth.impl.OAuthUtils;

/**
 * Singleton that runs implicit-grant OAuth through the Daum app or a browser and keeps the
 * resulting token.
 */
public class MobileOAuthLibrary {
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile MobileOAuthLibrary instance;

    private Context context;
    private AtomicBoolean initialized = new AtomicBoolean(false);

    private AccessTokenStore tokenStore;
    private MobileOAuthLibrary$OAuthListener listener;
    private String clientId;
    private String urlSchemeSuffix;

    /**
     * Client 에서 사용할 수 있는 Instance를 반환한다.
     *
     * @return MobileOAuthLibrary instance
     */
    public static MobileOAuthLibrary getInstance() {
        if (instance == null) {
            synchronized (MobileOAuthLibrary.class) {
                if (instance == null) {
                    instance = new MobileOAuthLibrary();
                }
            }
        }

        return instance;
    }

    private MobileOAuthLibrary() {
    }

    /**
     * OAuth 를 사용할 준비를 한다.
     *
     * @param context    Android Context
     * @param clientId   Client Id
     */
    public void initialize(Context context, String clientId) {
        // Only the first call has any effect; later calls keep the earlier context and clientId
        // until uninitialize resets the flag.
        if (!initialized.getAndSet(true)) {
            this.context = context.getApplicationContext();
            this.tokenStore = new AccessTokenStore(context, clientId);
            this.clientId = clientId;
        }
    }

    /**
     * OAuth 를 사용할 수 없도록 uninitialize 한다.
     */
    public void uninitialize() {
        // clientId and urlSchemeSuffix are kept, so a later authorize can reuse them.
        this.context = null;
        this.tokenStore = null;
        initialized.set(false);
        this.listener = null;
    }

    /**
     * 외부 호출 가능하다. 이전에 성공적으로 로그인을 한 기록이 남아있는 경우 YES 를 반환한다.
     *
     * @return 이전에 성공적으로 authorize 를 한 경우 YES, 아니라면 NO 반환
     */
    public boolean isAuthorized() {
        // False after uninitialize, because the token store is dropped.
        return tokenStore != null && !tokenStore.isExpired();
    }

    /**
     * 외부 호출 가능하다. 현재 authorize 되어있는 계정을 만료시킨다.
     */
    public void expireAuthorization() {
        if (tokenStore != null) {
            // Throws if uninitialize has run, since context is then null.
            tokenStore.removeToken(context);
        }
    }


    /**
     * Application의 AndroidManifest.xml에 설정된 URL Scheme을 받았을 때, 이 메서드를 호출해야 한다.
     */
    public void handleUrlScheme(Uri urlScheme) {
        Logging.debug("handleUrlScheme : " + urlScheme.toString() + ", oAuthListener : " + listener);
        // Without a pending authorize call the callback is ignored.
        if (listener == null) {
            return;
        }

        if (!OAuthUtils.isAuthrizationCallbackUrl(urlScheme.getScheme(), clientId, urlSchemeSuffix)) {
            listener.onAuthorizeFail(OAuthError$OAuthErrorCodes.OAuthErrorInvalidAuthorizationRequest, OAuthError.OAuthErrorMessageInvalidAuthorizationRequest);
            // The listener is cleared after any outcome, so each authorize gets at most one
            // answer.
            listener = null;
            return;
        }

        urlScheme = Uri.parse(urlScheme.toString().replace("#", "?"));
        String error = urlScheme.getQueryParameter("error");
        String errorDescription = urlScheme.getQueryParameter("error_description");
        boolean hasErrorDescription = !TextUtils.isEmpty(errorDescription);

        // An error value outside the five handled ones is reported as unknown.
        if (error != null) {
            if (error.equals("invalid_request")) {
                listener.onAuthorizeFail(OAuthError$OAuthErrorCodes.OAuthErrorInvalidAuthorizationRequest, hasErrorDescription ? errorDescription : OAuthError.OAuthErrorMessageInvalidAuthorizationRequest);
            } else if (error.equals("unauthorized_client")) {
                listener.onAuthorizeFail(OAuthError$OAuthErrorCodes.OAuthErrorUnauthorizedClient, hasErrorDescription ? errorDescription : OAuthError.OAuthErrorMessageUnauthorizedClient);
            } else if (error.equals("access_denied")) {
                listener.onAuthorizeFail(OAuthError$OAuthErrorCodes.OAuthErrorAccessDenied, hasErrorDescription ? errorDescription : OAuthError.OAuthErrorMessageAccessDenied);
            } else if (error.equals("unsupported_response_type")) {
                listener.onAuthorizeFail(OAuthError$OAuthErrorCodes.OAuthErrorUnsupportedResponseType, hasErrorDescription ? errorDescription : OAuthError.OAuthErrorMessageUnsupportedResponseType);
            } else if (error.equals("invalid_scope")) {
                listener.onAuthorizeFail(OAuthError$OAuthErrorCodes.OAuthErrorInvalidScope, hasErrorDescription ? errorDescription : OAuthError.OAuthErrorMessageInvalidScope);
            } else {
                listener.onAuthorizeFail(OAuthError$OAuthErrorCodes.OAuthErrorUnknown, hasErrorDescription ? errorDescription : OAuthError.OAuthErrorMessageUnknown);
            }
        } else {
            // The new store is built from the callback URI, replacing any earlier token.
            tokenStore = new AccessTokenStore(context, clientId, urlScheme);
            listener.onAuthorizeSuccess();
        }

        listener = null;
    }

    /**
     * 외부 호출 가능하다. Daum In-App을 호출해서 MobileOAuth를 진행한다.
     *
     * @param activity   Authorize 를 시작할 Activity.
     * @param listener   OAuth Listener
     */
    public void authorize(Activity activity, MobileOAuthLibrary$OAuthListener listener) {
        authorize(activity, listener, clientId, null);
    }

    /**
     * 외부 호출 가능하다. UrlScheme에 사용되는 client key를 직접 명시할 수 있다.
     * Daum In-App을 호출해서 MobileOAuth를 진행한다.
     *
     * @param activity Authorize 를 시작할 Activity.
     * @param listener OAuth Listener
     * @param clientId the client ID
     * @param urlSchemeSuffix MobileOAuthLibrary에서 만든 UrlScheme의 suffix를 명시할 수 있다.
     */
    public void authorize(Activity activity, MobileOAuthLibrary$OAuthListener listener, String clientId, String urlSchemeSuffix) {
        // clientId must be non-empty; the one-argument overload passes the value given to
        // initialize.
        if (listener == null || TextUtils.isEmpty(clientId)) {
            throw new IllegalArgumentException(OAuthError.OAuthErrorMessageInvalidAuthorizationRequest);
        }

        // Only the redirect URI is URL-encoded; clientId is placed in the URL as given.
        String authorizeUrl = null;
        try {
            authorizeUrl = String.format("https://apis.daum.net/oauth2/authorize?response_type=token&client_id=%s&redirect_uri=%s",
                    clientId, URLEncoder.encode(OAuthUtils.getAuthrizationCallbackUrl(clientId, urlSchemeSuffix), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            listener.onAuthorizeFail(OAuthError$OAuthErrorCodes.OAuthErrorInvalidAuthorizationRequest, e.getMessage());
            return ;
        }

        Logging.debug("authorize url : " + authorizeUrl +", oAuthListener : " + listener + ", clientId : " + clientId + ", urlSchemeSuffix : " + urlSchemeSuffix);

        // Saved only after the URL was built, so a failed encoding leaves the earlier pending
        // state unchanged.
        this.listener = listener;
        this.clientId = clientId;
        this.urlSchemeSuffix = urlSchemeSuffix;


        Intent intent = new Intent();
        PackageManager packageManager = activity.getPackageManager();

        // Daum 앱이 설치되어 있으면 그 앱으로 열고, 아니면 기본 브라우저로 연다.
        try {
            // getPackageInfo throws when the app is missing, and the intent then stays unpinned so
            // any browser can open it.
            packageManager.getPackageInfo("net.daum.android.daum", PackageManager.GET_ACTIVITIES);
            intent.setPackage("net.daum.android.daum");
        }
        catch (PackageManager.NameNotFoundException e) {
        }

        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(authorizeUrl));
        activity.startActivity(intent);
    }

    /**
     * REST API를 이용해서 Resource를 요청한다.
     *
     * @param context  MobileOAuthLibrary 를 사용하기 위해 사용 되는 android Context
     * @param listener callback listener 정의
     * @param path     REST API path
     */
    public void requestResourceWithPath(Context context, MobileOAuthLibrary$OAuthListener listener, String path) {
        Logging.debug("requestResourceWithPath path : " + path + ", oAuthListener : " + listener);

        if (listener == null || TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException(OAuthError.OAuthErrorMessageInvalidResourceRequest);
        }

        // Fails through the listener rather than by exception when there is no unexpired token.
        if (!isAuthorized()) {
            listener.onRequestResourceFail(OAuthError$OAuthErrorCodes.OAuthErrorInvalidToken, OAuthError.OAuthErrorMessageInvalidToken);
            // 유효한 토큰이 아닌 경우
            return ;
        }

        // The token is read now, so a later expiry does not change this request.
        new OAuthRequestAsyncTask(context, listener, path, tokenStore.getAccessToken()).execute();
    }
}
