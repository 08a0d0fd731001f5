/*
 * Click listener that closes the owning web dialog by dismissing it whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.callalin.android.ui.NPNXComWebDialog;

public class DismissClickListener implements View.OnClickListener {
	final NPNXComWebDialog dialog;
	public DismissClickListener(NPNXComWebDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
