// Stand-in for Google Play services' sign-in screen (the Google account chooser that Google
// Sign-In starts for a result): the device has one Google account, the stand-in's own, so the
// screen signs it in to the app at once and answers RESULT_OK with the account, holding the parts
// that the app's options asked for.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInApi.signIn();
        setResult(RESULT_OK, GoogleSignInAccount.ofDevice(GoogleSignInOptions.from(getIntent())).putInto(new Intent()));
        finish();
    }
}
