/*
 * Routes clicks on the push settings dialog to handlers by view id. The push, phone and night push
 * switches each go to their own static handler, and the close button acts as back. Any other id
 * does nothing.
 */
package unnamed;

import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

public class PushSettingClickListener extends NXClickListener
{
	final NXPPushSettingDialog dialog;

	public PushSettingClickListener(NXPPushSettingDialog pushSettingDialog)
	{
		this.dialog = pushSettingDialog;
	}

	protected void onSwallowClick(View v)
	{
		int id = v.getId();
		if (id == R.id.push_set_on_off)
		{
			NXPPushSettingDialog.onPushSetClick(dialog, v);
		}
		else if (id == R.id.phone_set_on_off)
		{
			NXPPushSettingDialog.onPhoneSetClick(dialog, v);
		}
		else if (id == R.id.night_push_set_on_off)
		{
			NXPPushSettingDialog.onNightPushSetClick(dialog, v);
		}
		else if (id == R.id.closeBtn)
		{
			dialog.onBackPressed();
		}
	}
}
