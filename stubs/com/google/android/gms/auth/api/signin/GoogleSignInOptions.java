// Stand-in for Google Play services' GoogleSignInOptions: which parts of the Google account the
// app asks for (id, email, profile); the signed-in account holds only those.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInOptions {
    /** The account's id and profile. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(true, false, true);

    final boolean id;
    final boolean email;
    final boolean profile;

    GoogleSignInOptions(boolean id, boolean email, boolean profile) {
        this.id = id;
        this.email = email;
        this.profile = profile;
    }

    /** The options as the sign-in screen gets them. */
    Intent putInto(Intent intent) {
        return intent.putExtra("id", id).putExtra("email", email).putExtra("profile", profile);
    }

    static GoogleSignInOptions from(Intent intent) {
        return new GoogleSignInOptions(intent.getBooleanExtra("id", false),
                intent.getBooleanExtra("email", false), intent.getBooleanExtra("profile", false));
    }

    public static final class Builder {
        private boolean id;
        private boolean email;
        private boolean profile;

        public Builder(GoogleSignInOptions options) {
            id = options.id;
            email = options.email;
            profile = options.profile;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestId() {
            id = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(id, email, profile);
        }
    }
}
