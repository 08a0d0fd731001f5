/*
 * Single completion callback for the email account screen; the bundle carries JSON text that the
 * receiver must parse itself.
 */
package kr.co.callalin.android.sns.email;

import android.os.Bundle;

/**
 * What an email account screen answers: a result code (0 for success, 90204 when the user went
 * back, 90201 when the user closed it), a message, and the toy server's result and session as
 * JSON under NPEmail.KEY_TOY_RESULT and NPEmail.KEY_TOY_SESSION.
 */
public interface NPEmailListener {

    void onComplete(int resultCode, String message, Bundle bundle);
}
