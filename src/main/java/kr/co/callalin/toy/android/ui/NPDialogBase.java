/*
 * Base dialog fragment for the terms screens. It keeps the host activity and a loading dialog in
 * fields the subclasses use. It shows no dialog when the fragment is being restored from saved
 * state. It also picks a dialog theme from the host window's flags.
 */
package kr.co.callalin.toy.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.dialog.NPDialogFragment;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;

public abstract class NPDialogBase extends NPDialogFragment {

	public static final String TAG = "NPDialogBase";
	public NPLoadingDialog progressDialog;
	public Activity activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both fields are set before super.onCreate, so they are ready when onCreateDialog runs
		// later in the fragment lifecycle.
		activity = getActivity();
		progressDialog = new NPLoadingDialog(activity);
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// On restore it turns off dialog display and returns null. Subclasses must handle that
		// null, as NPAgreeTermsDialog does by dismissing itself.
		if (savedInstanceState != null) {
			setShowsDialog(false);
			return null;
		} else 
			return super.onCreateDialog(savedInstanceState);
	}
	

	/**
	 * 로딩 다이얼로그 종료: this base's and the fragment's own (showProgressDialog).
	 */
	protected void dismissProgressDialog() {
		// The isShowing check makes this a no-op when the loader is already hidden, so calling it
		// twice is harmless.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.dismissProgressDialog();
	}

	public static int getToyDefaultTheme(Activity activity){
		// Example: a host window whose flags include the FLAG_FULLSCREEN bit gets
		// ToyDialogThemeFullScreen, and any other window gets ToyDialogTheme.
		int orientationFlag = activity.getWindow().getAttributes().flags;

		return  ((orientationFlag & LayoutParams.FLAG_FULLSCREEN) == LayoutParams.FLAG_FULLSCREEN)?
				R.style.ToyDialogThemeFullScreen: R.style.ToyDialogTheme;

	}
}
