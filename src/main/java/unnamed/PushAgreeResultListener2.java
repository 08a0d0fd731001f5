/*
 * Completes a push agreement request from the push settings dialog. It first lowers the pending
 * count. On success it shows the toggle state and a confirm message matching the dialog's ad
 * policy flag; on failure it flips that flag back and shows the error text. Both paths then post
 * PushButtonEnableRunnable to the UI thread.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 푸시 동의 결과 콜백
 */
public class PushAgreeResultListener2 implements NPListener
{
	final NXPPushSettingDialog dialog;

	public PushAgreeResultListener2(NXPPushSettingDialog pushSettingDialog)
	{
		this.dialog = pushSettingDialog;
	}

	@Override
	public void onResult(NXToyResult result)
	{
		// Runs before any branch, so each result, success or failure, releases one pending
		// request.
		NXPPushSettingDialog.decrementPendingRequests(dialog);
		NXLog.debug("agree push result : " + result.toString());

		final int errorCode = result.errorCode;
		if (errorCode == 0)
		{
			String check;

			// The on/off wording and the image come from the policy flag held by the dialog, not
			// from the result.
			if (NXPPushSettingDialog.getPushPolicies(dialog).getAdPolicy().isEnabled())
			{
				check = NXPPushSettingDialog.getLocalizedString(dialog, R.string.npres_push_receive_on);
				NXPPushSettingDialog.showToggleState(dialog, NXPPushSettingDialog.getPushToggle(dialog).getId(), true);
			}
			else
			{
				check = NXPPushSettingDialog.getLocalizedString(dialog, R.string.npres_push_receive_off);
				NXPPushSettingDialog.showToggleState(dialog, NXPPushSettingDialog.getPushToggle(dialog).getId(), false);
			}

			String errorDetail = "";
			String message = NXPPushSettingDialog.buildPushMessage(dialog, errorCode, check, errorDetail);

			NXPPushSettingDialog.showConfirmDialog(dialog, message, null, null);
		}
		else
		{
			// 정책 동의 실패. 반대로 뒤집음.
			NXPPushSettingDialog.getPushPolicies(dialog).getAdPolicy().setEnabled(!NXPPushSettingDialog.getPushPolicies(dialog).getAdPolicy().isEnabled());
			// Shown with a long duration; the toggle image is not redrawn on this path.
			NXPPushSettingDialog.showMessageDialog(dialog, result.errorText, Toast.LENGTH_LONG);
		}

		// 스위치 클릭 방지 상태 해제
		NXPPushSettingDialog.getActivityForLoading(dialog).runOnUiThread(new PushButtonEnableRunnable(this));
	}
}
