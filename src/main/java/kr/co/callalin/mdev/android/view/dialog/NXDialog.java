/*
 * Dialog whose owner activity is the activity it is created with, so getOwnerActivity returns that
 * activity without any later call.
 */
package kr.co.callalin.mdev.android.view.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * Dialog that belongs to the activity it is created with.
 */
public class NXDialog extends Dialog {

	public NXDialog(Activity activity) {
		super(activity);
		// The activity is the owner, so getOwnerActivity gives it back to subclasses and callers.
		setOwnerActivity(activity);
	}
}
