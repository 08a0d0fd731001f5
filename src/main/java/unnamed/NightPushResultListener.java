/*
 * Handles the server answer to a night push change made from the ad information dialog. On failure
 * it writes isEnable into the night policy and shows a switch error with the server text. On
 * success it lowers the busy count, refreshes the night switch from pushPolicy, updates any night
 * terms policy, and shows a confirm message.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.push.NXPPushPolicy;
import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;
import kr.co.callalin.toy.listener.NPListener;

public class NightPushResultListener implements NPListener
{
	/**
	 * Given at construction and written back into the night policy only when the request fails.
	 */
	final boolean isEnable;
	final NXPAdInformationDialog dialog;
	final NXPPushPolicy pushPolicy;

	public NightPushResultListener(NXPAdInformationDialog adInformationDialog, boolean switchOnOff, NXPPushPolicy nightPushPolicy)
	{
		dialog = adInformationDialog;
		isEnable = switchOnOff;
		pushPolicy = nightPushPolicy;
	}

	@Override
	public void onResult(NXToyResult result)
	{
		NXLog.debug("agree night push result : " + result.toString());

		final int errorCode = result.errorCode;
		if (errorCode != 0)
		{
			NXPAdInformationDialog.getPushPolicies(dialog).getNightPolicy().setEnabled( isEnable );
			NXPAdInformationDialog.showSwitchError(dialog, NXPAdInformationDialog.getNightPushSwitch(dialog), result.errorText);
			return;
		}

		// The failure path returns before this line, so this method lowers the busy count only on
		// success.
		NXPAdInformationDialog.decrementBusyCount(dialog);

		String check;
		if (pushPolicy.isEnabled())
		{
			check = NXPAdInformationDialog.getLocalizedString(dialog, R.string.npres_night_push_receive_on);
			NXPAdInformationDialog.setTextColor(dialog, NXPAdInformationDialog.getNightPushText(dialog), NXPAdInformationDialog.getPushText(dialog).getTextColors());
			NXPAdInformationDialog.setSwitchImage(dialog, NXPAdInformationDialog.getNightPushSwitch(dialog).getId(), true);
		}
		else
		{
			check = NXPAdInformationDialog.getLocalizedString(dialog, R.string.npres_night_push_receive_off);
			NXPAdInformationDialog.setSwitchImage(dialog, NXPAdInformationDialog.getNightPushSwitch(dialog).getId(), false);
		}

		if (NXPAdInformationDialog.getNightTermsPolicy(dialog) != null)
		{
			// Status 1 means enabled and 2 disabled; for example, a policy turned off records 2.
			NXPAdInformationDialog.getNightTermsPolicy(dialog).setStatus(pushPolicy.isEnabled() ? 1 : 2);
		}

		// errorCode is always 0 at this point, and the detail text passed is empty.
		String message = NXPAdInformationDialog.buildSmsMessage(dialog, errorCode, check, "");

		NXPAdInformationDialog.showConfirmDialog(dialog, message, null, null);
		NXPAdInformationDialog.setViewVisibility(dialog, NXPAdInformationDialog.getNightPushSwitch(dialog), true);
	}
}
