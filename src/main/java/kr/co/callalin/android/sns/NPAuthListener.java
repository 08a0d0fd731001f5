/*
 * Single result callback shared by every login plugin operation; the bundle can be null, as logout
 * and isConnect pass it.
 */
package kr.co.callalin.android.sns;

import android.os.Bundle;

/**
 * What a login plugin (NPAuthPlugin) answers: a result code (0 for success), a message, and the
 * plugin's data under the NPAuthPlugin.KEY_* keys.
 */
public interface NPAuthListener {

	void onResult(int resultCode, String resultMessage, Bundle bundle);
}
