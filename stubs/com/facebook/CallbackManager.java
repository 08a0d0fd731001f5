// Stand-in for the Facebook SDK (see StandInFacebook): takes the activity results of the SDK's
// screens. The stand-in's login and dialogs open no screen and answer their callbacks themselves,
// so no activity result is theirs.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
