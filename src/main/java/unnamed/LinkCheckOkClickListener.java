/*
 * Positive-button handler for the link check alert: it starts the migration step through
 * triggerRequestGcidMigration on the code dialog held by the parent runnable.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;

/*
 * Proceeds when the user clicks OK for linking confirmation
 */
class LinkCheckOkClickListener implements DialogInterface.OnClickListener {
	final LinkCheckDialogRunnable parent;
	
	LinkCheckOkClickListener(LinkCheckDialogRunnable parent){
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		NPAccountConfirmCodeDialog.triggerRequestGcidMigration(parent.codeDialog);
	}
}
