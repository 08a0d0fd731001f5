/*
 * Click listener that runs the sign-up selection dialog's back-press handling whenever its view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.callalin.android.ui.NPNXComSignUpSelectDialog;

public class BackClickListener4 implements View.OnClickListener {
	final NPNXComSignUpSelectDialog dialog;
	public BackClickListener4(NPNXComSignUpSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onBackPressed();
	}
}
