/*
 * Runs the same email-account operations as an NXToyEmailAdapter, but through a separate account
 * service whose session comes from the NXOneIdSessionManager singleton for this Context. Sign-in,
 * sign-up and user-number lookup start by creating a session: createSession sends a create-session
 * request and gives its listener a callback that holds this manager, the id and the token. The
 * later steps (service sign-in with an oauthKey, toy login, user-number query) are private and can
 * be reached from outside only through the static ForManager methods. Password reset and the
 * registration check skip session creation.
 */
package kr.co.callalin.android.sns.manager;

import android.content.Context;
import android.os.Bundle;

import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.request.NXOneIdCreateSessionRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdFindPasswordRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdSignInRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdSignUpEnableRequest;
import kr.co.callalin.toy.api.request.NXToyGetNpsnRequest;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.NXOneIdCheckAccountRegisteredListener;
import unnamed.NXOneIdSignInSessionCallback;
import unnamed.NXOneIdSignUpSessionCallback;
import unnamed.NXOneIdFindPasswordListener;
import unnamed.NXOneIdQueryNpsnSessionCallback;
import unnamed.NXOneIdCreateSessionListener;
import unnamed.NXOneIdSignInRequestListener;
import unnamed.NXOneIdLoginListener;
import unnamed.NXOneIdNpsnListener;

public class NXOneIdManager implements NXToyEmailAdapter {
    public Context mContext;
    /**
     * Set by setToySession and used only by the two toy requests, login and user-number query; the
     * service requests use the session manager's session instead.
     */
    private NXToySession session;

    public NXOneIdManager(Context context) {
        mContext = context;
    }

    /**
     * Signs in against the service with the session manager's current session. The oauthKey is not
     * set on the request; it goes to the listener together with the session manager.
     */
    private void signInWithSession(String id, String token, String oauthKey, NXToyEmailListener listener) {
        NXOneIdSessionManager sessionManager = NXOneIdSessionManager.getInstance(this.mContext);

        Bundle paramBundle = new Bundle();
        NXOneIdSignInRequest request = new NXOneIdSignInRequest(this.mContext, sessionManager.getSession());
        request.setListener(new NXOneIdSignInRequestListener(this, oauthKey, sessionManager, listener, paramBundle));
        request.setEmail(id);
        request.setPassword(token);
        request.execAsync();
    }

    private void loginWithNXOneId(String id, String token, NXToyEmailListener listener) {
        Bundle paramBundle = new Bundle();
        NXToyLoginRequest request = (NXToyLoginRequest) NXToyRequestFactory.createRequest(NXToyRequestType.LoginWithNXOneId, this.session);
        // Login type 6 is used here and in queryNpsnWithNXOneId, alongside the LoginWithNXOneId
        // and GetNpsnWithNXOneId request types, where the email manager uses 4.
        request.set(id, token, 6);
        request.setListener(new NXOneIdLoginListener(this, paramBundle, listener));
        request.execAsync();
    }

    @Override
    public void setToySession(NXToySession session) {
        this.session = session;
    }

    @Override
    public void queryNpsn(String id, String token, Bundle extra, NXToyEmailListener listener) {
        // No request is sent directly; the callback holds id and token until the create-session
        // request answers.
        createSession(new NXOneIdQueryNpsnSessionCallback(this, id, token, listener));
    }

    @Override
    public void signIn(String id, String token, Bundle extra, NXToyEmailListener listener) {
        createSession(new NXOneIdSignInSessionCallback(this, id, token, listener));
    }

    @Override
    public void signUp(String id, String token, Bundle extra, NXToyEmailListener listener) {
        createSession(new NXOneIdSignUpSessionCallback(this, id, token, listener));
    }

    @Override
    public void findPassword(String id, Bundle extra, NXToyEmailListener listener) {
        Bundle paramBundle = new Bundle();
        NXOneIdSessionManager sessionManager = NXOneIdSessionManager.getInstance(this.mContext);
        // Uses whatever session the session manager currently holds, without creating one first as
        // signIn does.
        NXOneIdFindPasswordRequest request = new NXOneIdFindPasswordRequest(this.mContext, sessionManager.getSession());
        request.setListener(new NXOneIdFindPasswordListener(this, listener, paramBundle));
        request.setEmail(id);
        request.execAsync();
    }

    @Override
    public void checkAccountRegistered(String id, Bundle extra, NXToyEmailListener listener) {
        Bundle paramBundle = new Bundle();
        // The registration check is sent with a null session, so it does not depend on
        // createSession having run.
        NXOneIdSignUpEnableRequest request = new NXOneIdSignUpEnableRequest(this.mContext, null);
        request.setListener(new NXOneIdCheckAccountRegisteredListener(this, paramBundle, listener));
        request.setEmail(id);
        request.execAsync();
    }

    private void queryNpsnWithNXOneId(String id, String token, NXToyEmailListener listener) {
        NXToyGetNpsnRequest request = (NXToyGetNpsnRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetNpsnWithNXOneId, this.session);
        request.set(id, token, 6);
        request.setListener(new NXOneIdNpsnListener(this, listener));
        request.execAsync();
    }

    /**
     * Shared first step of signIn, signUp and queryNpsn. The listener passed here is the
     * step-specific callback, not the caller's listener, which that callback holds.
     */
    private void createSession(NXToyEmailListener listener) {
        NXOneIdSessionManager sessionManager = NXOneIdSessionManager.getInstance(this.mContext);

        Bundle paramBundle = new Bundle();
        NXOneIdCreateSessionRequest request = new NXOneIdCreateSessionRequest(this.mContext, sessionManager.getSession());
        request.setListener(new NXOneIdCreateSessionListener(this, sessionManager, listener, paramBundle));
        request.execAsync();
    }

    /**
     * Static wrappers that expose the private steps to code holding a manager reference; each
     * forwards its arguments unchanged.
     */
    public static void signInWithEmailForManager(NXOneIdManager nxOneIdManager, String id, String token, String oauthKey, NXToyEmailListener listener) {
        nxOneIdManager.signInWithSession(id, token, oauthKey, listener);
    }

    public static void loginForManager(NXOneIdManager nxOneIdManager, String id, String token, NXToyEmailListener listener) {
        nxOneIdManager.loginWithNXOneId(id, token, listener);
    }

    public static void queryNpsnForManager(NXOneIdManager nxOneIdManager, String id, String token, NXToyEmailListener listener) {
        nxOneIdManager.queryNpsnWithNXOneId(id, token, listener);
    }
}
