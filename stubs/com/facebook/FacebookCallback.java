// Stand-in for the Facebook SDK (a sign-in service, not rebuilt; see StandInFacebook): the answer
// of a login or a dialog.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
