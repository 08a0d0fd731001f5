/*
 * Sets the image of one of the dialog's toggles, chosen by comparing switchId with the push, night
 * push and phone toggle ids in that order. An id matching none of them changes nothing.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

public class SetSwitchImageRunnable implements Runnable
{
	final NXPPushSettingDialog dialog;
	final int switchId;
	final int drawableId;

	public SetSwitchImageRunnable(NXPPushSettingDialog adInformationDialog, int i, int i2)
	{
		this.dialog = adInformationDialog;
		this.switchId = i;
		this.drawableId = i2;
	}

	public void run()
	{
		// Checked first, so if two toggles shared an id, the push toggle would receive the image.
		if (this.switchId == NXPPushSettingDialog.getPushToggle(dialog).getId())
		{
			NXPPushSettingDialog.getPushToggle(dialog).setImageResource(this.drawableId);
		}
		else if (this.switchId == NXPPushSettingDialog.getNightPushToggle(dialog).getId())
		{
			NXPPushSettingDialog.getNightPushToggle(dialog).setImageResource(this.drawableId);
		}
		else if (this.switchId == NXPPushSettingDialog.getPhoneToggle(dialog).getId())
		{
			NXPPushSettingDialog.getPhoneToggle(dialog).setImageResource(this.drawableId);
		}
	}
}
