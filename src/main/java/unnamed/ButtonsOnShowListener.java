/*
 * Styles the message box's dialog buttons when the dialog appears. The positive, negative and
 * neutral buttons get style indexes 0 to 2, each only if that many texts exist, and every text
 * after the third becomes a new button.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;

import com.evrivel.ue4.GameActivity;
import com.evrivel.ue4.MessageBox01;

public class ButtonsOnShowListener implements DialogInterface.OnShowListener
{
	final MessageBox01 messageBox;

	public ButtonsOnShowListener(MessageBox01 messageBox)
	{
		this.messageBox = messageBox;
	}

	@Override
	public void onShow(DialogInterface dialog)
	{
		Button toStyle = null;
		if (this.messageBox.buttonTexts.size() >= 1)
		{
			toStyle = this.messageBox.dialog.getButton(-1);
			this.messageBox.styleButton(toStyle, 0);
		}
		if (this.messageBox.buttonTexts.size() >= 2)
		{
			toStyle = this.messageBox.dialog.getButton(-2);
			this.messageBox.styleButton(toStyle, 1);
		}
		if (this.messageBox.buttonTexts.size() >= 3)
		{
			toStyle = this.messageBox.dialog.getButton(-3);
			this.messageBox.styleButton(toStyle, 2);
		}
		if (toStyle != null)
		{
			ViewGroup layout = (ViewGroup)toStyle.getParent();
			// Extra buttons are added to the neutral button's parent layout. With five texts,
			// buttons for indexes 3 and 4 are added there.
			for (int i = 3; i < this.messageBox.buttonTexts.size(); i++)
			{
				Button button = new Button(GameActivity.Get());
				button.setText((CharSequence)this.messageBox.buttonTexts.get(i));
				layout.addView(button);

				this.messageBox.styleButton(button, i);
			}
		}
	}
}
