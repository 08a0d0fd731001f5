/*
 * Click listener that starts the sign-up-with-Google flow on the sign-up selection dialog whenever
 * its view is clicked.
 */
package unnamed;

import android.view.View;

import com.callalin.android.ui.NPNXComSignUpSelectDialog;

public class GoogleSignUpClickListener implements View.OnClickListener {
	final NPNXComSignUpSelectDialog dialog;
	public GoogleSignUpClickListener(NPNXComSignUpSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.nxComSignUpByGoogle();
	}
}
