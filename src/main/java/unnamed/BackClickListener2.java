/*
 * Click handler that treats a click on its view as a back press by calling onBackPressed on the
 * held NPLoginSelectDialog.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.NPLoginSelectDialog;

public class BackClickListener2 implements View.OnClickListener {

	final NPLoginSelectDialog dialog ;
	public BackClickListener2(NPLoginSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onBackPressed();
	}

}
