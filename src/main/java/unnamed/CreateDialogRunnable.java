/*
 * Creates the dialog from the message box's builder and stores it in the dialog field that
 * ShowDialogRunnable later shows.
 */
package unnamed;

import com.evrivel.ue4.MessageBox01;

public class CreateDialogRunnable implements Runnable
{
	final MessageBox01 messageBox;

	public CreateDialogRunnable(MessageBox01 messageBox)
	{
		this.messageBox = messageBox;
	}

	public void run()
	{
		this.messageBox.dialog = this.messageBox.dialogBuilder.create();
	}
}
