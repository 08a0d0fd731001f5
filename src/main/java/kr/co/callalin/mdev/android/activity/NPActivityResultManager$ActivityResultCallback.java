package kr.co.callalin.mdev.android.activity;

import android.content.Intent;

/**
 * Activity Result Callback
 *
 */
public interface NPActivityResultManager$ActivityResultCallback{
	/**
	 * Called at most once per registration, with the activity result passed through.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
