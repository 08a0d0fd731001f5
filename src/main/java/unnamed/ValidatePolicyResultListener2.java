/*
 * Completes phone collection policy validation for the push settings dialog. It lowers the pending
 * count first. On success it flips the phone authorized flag, updates the phone toggle and shows a
 * dated confirm message. On failure it shows the error text through showMessageDialog with a short
 * duration.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXDateUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 전화번호 수집 정책 검증 결과 콜백
 */
public class ValidatePolicyResultListener2 implements NPListener
{
	final NXPPushSettingDialog dialog;

	public ValidatePolicyResultListener2(NXPPushSettingDialog pushSettingDialog)
	{
		this.dialog = pushSettingDialog;
	}

	@Override
	public void onResult(NXToyResult result)
	{
		NXPPushSettingDialog.decrementPendingRequests(this.dialog);
		NXLog.debug("validate policy result : " + result.toString());

		// 전화번호 수집 조회 성공.
		if (result.errorCode == 0)
		{
			// Today's date in yyyy-MM-dd form, placed after the service title in the message.
			String date = NXDateUtil.getCurrentTimeFormat("yyyy-MM-dd"); // 전화번호 수집 날짜
			String message;

			// delete
			if (NXPPushSettingDialog.isPhoneAuthorized(dialog))
			{
				// The flag was set, so the request was a delete, and collection is now off.
				NXPPushSettingDialog.setPhoneAuthorized(dialog, false);
				// Message layout is the service title in brackets, the date, a line break, then
				// the localized off text.
				message = String.format("[%s] %s\n%s", NXPPushSettingDialog.getPreferenceController(dialog).getServiceTitle(), date, NXPPushSettingDialog.getLocalizedString(dialog, R.string.npres_phone_collect_off_success));
			}
			// put
			else
			{
				// The flag was clear, so the request was a put, and collection is now on.
				NXPPushSettingDialog.setPhoneAuthorized(dialog, true);
				message = String.format("[%s] %s\n%s", NXPPushSettingDialog.getPreferenceController(dialog).getServiceTitle(), date, NXPPushSettingDialog.getLocalizedString(dialog, R.string.npres_phone_collect_on_success));
			}

			// Reads the flag after the flip above, so the toggle shows the new state.
			NXPPushSettingDialog.showToggleState(dialog, NXPPushSettingDialog.getPhoneToggle(dialog).getId(), NXPPushSettingDialog.isPhoneAuthorized(dialog));

			NXPPushSettingDialog.showConfirmDialog(dialog, message, null, null);
		}
		// 전화번호 수집 조회 실패.
		else
		{
			NXPPushSettingDialog.showMessageDialog(dialog, result.errorText, Toast.LENGTH_SHORT);
		}
	}
}
