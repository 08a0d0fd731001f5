/*
 * Handles a click on the Daum login dialog's cancel control. It reports code 90201 with the text
 * "user cancel" to the dialog's result listener, when one is set, and then dismisses the dialog in
 * either case.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.daum.NPDaumLoginWebDialog;

public class DaumLoginCancelListener implements View.OnClickListener {

	final NPDaumLoginWebDialog dialog;

	public DaumLoginCancelListener(NPDaumLoginWebDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (NPDaumLoginWebDialog.getResultListener(this.dialog) != null)
			NPDaumLoginWebDialog.getResultListener(this.dialog)
					.onResult(90201, "user cancel", null);
		this.dialog.dismiss();
	}

}
