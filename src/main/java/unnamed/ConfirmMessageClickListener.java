/*
 * Positive-button handler for the message alert built by ConfirmMessageRunnable; its body is empty
 * and does no work of its own.
 */
package unnamed;

import android.content.DialogInterface;

/*
 * Does nothing
 */
class ConfirmMessageClickListener implements DialogInterface.OnClickListener {
	final ConfirmMessageRunnable parent;
	
	ConfirmMessageClickListener(ConfirmMessageRunnable parent){
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
