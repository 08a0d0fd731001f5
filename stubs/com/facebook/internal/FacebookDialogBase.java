// Stand-in for the Facebook SDK (see com.facebook.StandInFacebook): the base of its dialogs. The
// stand-in's user completes a dialog at once; the answer reaches the callback on the main thread,
// as it does after the real dialog's screen.
package com.facebook.internal;

import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public abstract class FacebookDialogBase<CONTENT, RESULT> {

    private FacebookCallback<RESULT> callback;

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback, int requestCode) {
        // The CallbackManager and request code are ignored, where the SDK routes the answer
        // through them from onActivityResult.
        this.callback = callback;
    }

    public void show(CONTENT content) {
        FacebookCallback<RESULT> answerTo = callback;
        RESULT result = complete(content);
        if (answerTo != null) {
            new Handler(Looper.getMainLooper()).post(() -> answerTo.onSuccess(result));
        }
    }

    /** Does what the user completed in the dialog; answers its result. */
    protected abstract RESULT complete(CONTENT content);
}
