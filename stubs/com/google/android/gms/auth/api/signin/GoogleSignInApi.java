// Stand-in for Google Play services' Google Sign-In API (Auth.GoogleSignInApi): the device's
// Google account signs in to this app through the sign-in screen (SignInActivity) and stays signed
// in until signOut; a silent sign-in answers from that state.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    private static final int SIGN_IN_REQUIRED = 4;
    private static final int INTERNAL_ERROR = 8;

    /**
     * Held in memory only, so each new process starts signed out; real Google Sign-In keeps the
     * app signed in across restarts.
     */
    private static boolean signedIn;

    static void signIn() {
        signedIn = true;
    }

    private static GoogleSignInOptions optionsOf(GoogleApiClient client) {
        GoogleSignInOptions options = client.getOptions(Auth.GOOGLE_SIGN_IN_API);
        return options == null ? GoogleSignInOptions.DEFAULT_SIGN_IN : options;
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return optionsOf(client).putInto(new Intent(client.getContext(), SignInActivity.class));
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || !data.hasExtra("accountId")) {
            return new GoogleSignInResult(null, new Status(INTERNAL_ERROR, "The sign-in screen gave no account."));
        }
        return new GoogleSignInResult(GoogleSignInAccount.from(data), new Status(0, null));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        client.checkConnected();
        signedIn = false;
        return new PendingResult<>(new Status(0, null));
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        client.checkConnected();
        return new OptionalPendingResult<>(signedIn
                ? new GoogleSignInResult(GoogleSignInAccount.ofDevice(optionsOf(client)), new Status(0, null))
                : new GoogleSignInResult(null, new Status(SIGN_IN_REQUIRED, "Sign in required.")));
    }
}
