/*
 * Shows a cancelable alert on the push settings dialog's activity, with message as a text view and
 * one confirm button bound to onClickListener. A cancel listener is attached only when one is
 * given.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.util.NXUIUtil;
import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

public class ShowAlertDialogRunnable implements Runnable
{
	final NXPPushSettingDialog dialog;
	final String message;
	final DialogInterface.OnClickListener onClickListener;
	final DialogInterface.OnCancelListener onCancelListener;

	public ShowAlertDialogRunnable(NXPPushSettingDialog nxpPushSettingDialog, String msg, DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener)
	{
		this.dialog = nxpPushSettingDialog;
		this.message = msg;
		this.onClickListener = listener;
		this.onCancelListener = cancelListener;
	}

	@Override
	public void run()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NXPPushSettingDialog.getActivityForClose(dialog));

		alertDialogBuilder
				.setView(NXUIUtil.makeTextView(NXPPushSettingDialog.getActivityForPermission(dialog), message, 0))
				.setCancelable(true)
				.setPositiveButton(NXPPushSettingDialog.getLocalizedString(dialog, R.string.confirm), onClickListener);

		// Null is allowed, and the result listeners here pass null. With a null click listener,
		// confirm simply closes the alert.
		if (onCancelListener != null)
		{
			alertDialogBuilder.setOnCancelListener(onCancelListener);
		}

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog = alertDialogBuilder.show();

		// Applied to the shown dialog, so a tap outside also cancels it and reaches
		// onCancelListener when that is set.
		alertDialog.setCanceledOnTouchOutside(true);
	}
}
