/*
 * Auth listener that ignores every result; ShowAuthWebDialogTask sets it on the auth web dialog.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;

class NoOpAuthListener2 implements NPAuthListener {
	final ShowAuthWebDialogTask parent;NoOpAuthListener2(ShowAuthWebDialogTask parent){this.parent=parent;}

	public void onResult(int arg0, String arg1, Bundle data) {
	}
}
