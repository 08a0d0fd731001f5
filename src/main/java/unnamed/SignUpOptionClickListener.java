/*
 * Click listener that starts the sign-up flow through NPNXComSignUpSelectDialog.startSignUp
 * whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.callalin.android.ui.NPNXComSignUpSelectDialog;

public class SignUpOptionClickListener implements View.OnClickListener {
	final NPNXComSignUpSelectDialog dialog;
	public SignUpOptionClickListener(NPNXComSignUpSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NPNXComSignUpSelectDialog.startSignUp(dialog);
	}
}
