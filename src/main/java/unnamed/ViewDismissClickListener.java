/*
 * View click handler that dismisses the terms view dialog whenever a view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.NPTermsViewDialog;

/*
 * Dismisses the terms view dialog on click
 */
public class ViewDismissClickListener implements View.OnClickListener {
	final NPTermsViewDialog viewDialog;

	public ViewDismissClickListener(NPTermsViewDialog dialog){
		viewDialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		viewDialog.dismiss();
	}
}
