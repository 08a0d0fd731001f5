/*
 * Shows the message box's dialog. CreateDialogRunnable must have set the dialog field before this
 * runs.
 */
package unnamed;

import com.evrivel.ue4.MessageBox01;

public class ShowDialogRunnable implements Runnable
{
	final MessageBox01 messageBox;

	public ShowDialogRunnable(MessageBox01 messageBox)
	{
		this.messageBox = messageBox;
	}

	public void run()
	{
		this.messageBox.dialog.show();
	}
}
