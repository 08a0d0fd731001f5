/*
 * Handles the answer to the push policy query for the push settings dialog. On failure it shows a
 * localized confirm alert whose OK and cancel listeners both leave the settings screen. On success
 * it stores the returned policies, marks the ad and night toggles checked when they are enabled,
 * and then calls checkTermsAndPhone.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.result.NXToyGetPushPolicyResult;
import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 푸시 정책 조회 결과 콜백
 */
public class GetPushPolicyResultListener implements NPListener
{
	final NXPPushSettingDialog dialog;

	public GetPushPolicyResultListener(NXPPushSettingDialog pushSettingDialog)
	{
		this.dialog = pushSettingDialog;
	}

	@Override
	public void onResult(NXToyResult result)
	{
		// 정책 조회 실패.
		if (result.errorCode != 0)
		{
			String resultMessage = NXPPushSettingDialog.getLocaleManager(dialog).getString(R.string.npres_request_failed);
			NXPPushSettingDialog.showConfirmDialog(dialog, resultMessage, new RequestFailedOkListener(this), new RequestFailedCancelListener(this));
			return;
		}

		// Reached only when errorCode is 0, and the cast expects the concrete policy result type
		// here.
		NXToyGetPushPolicyResult getPolicyResult = (NXToyGetPushPolicyResult) result;
		NXPPushSettingDialog.setPushPolicies(dialog, getPolicyResult.result.policies);

		// Only the checked image is set, so a disabled policy leaves the toggle's current image in
		// place.
		if (NXPPushSettingDialog.getPushPolicies(dialog).getAdPolicy().isEnabled())
		{
			NXPPushSettingDialog.getPushToggle(dialog).setImageResource(R.drawable.check_t);
		}

		if (NXPPushSettingDialog.getPushPolicies(dialog).getNightPolicy().isEnabled())
		{
			NXPPushSettingDialog.getNightPushToggle(dialog).setImageResource(R.drawable.check_t);
		}

		NXPPushSettingDialog.checkTermsAndPhone(dialog);
	}
}
