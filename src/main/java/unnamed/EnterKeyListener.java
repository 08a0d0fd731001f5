package unnamed;

import android.view.KeyEvent;
import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;

/*
 * Runs the same action as the confirm click when the enter key is released
 */
public class EnterKeyListener implements View.OnKeyListener {
	final NPAccountConfirmCodeDialog codeDialog;
	
	public EnterKeyListener(NPAccountConfirmCodeDialog dialog){
		codeDialog = dialog;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key release triggers, so one press does not confirm twice.
		if (event.getAction() == KeyEvent.ACTION_UP
				&& keyCode == KeyEvent.KEYCODE_ENTER) {
			NPAccountConfirmCodeDialog.triggerValidateCode(this.codeDialog);
		}
		
		// Returning false leaves the event to other handlers as well.
		return false;
	}
}
