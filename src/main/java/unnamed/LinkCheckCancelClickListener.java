/*
 * Negative-button handler for the link check alert from LinkCheckDialogRunnable; it has no code of
 * its own and starts no migration.
 */
package unnamed;

import android.content.DialogInterface;

/*
 * Does nothing; the dialog just closes
 */
class LinkCheckCancelClickListener implements DialogInterface.OnClickListener {
	final LinkCheckDialogRunnable parent;

	LinkCheckCancelClickListener(LinkCheckDialogRunnable parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
