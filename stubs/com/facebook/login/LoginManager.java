// Stand-in for the Facebook SDK (see com.facebook.StandInFacebook): the login. The stand-in's user
// signs in at once and grants what is asked; the answer reaches the callback on the main thread,
// as it does after the real login screen.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.StandInFacebook;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * The CallbackManager is ignored, because no login screen answers through onActivityResult
     * here.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored and no screen opens, and permissions are granted just as asked.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void logIn(Collection<String> permissions) {
        FacebookCallback<LoginResult> answerTo = callback;
        AccessToken token = StandInFacebook.signIn(permissions);
        new Handler(Looper.getMainLooper()).post(() -> {
            AccessToken.setCurrentAccessToken(token);
            if (answerTo != null) {
                answerTo.onSuccess(new LoginResult(token));
            }
        });
    }
}
