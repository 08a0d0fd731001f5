/*
 * Turns a runtime permission outcome into a phone number result for the push settings dialog. When
 * granted, it reads the device number and reports success, or FAILED_GET_PHONE_NUMBER when none is
 * found. Otherwise it shows a permission alert whose button handler later reports
 * PERMISSION_DENIED. A null listener means no result is delivered.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionListener;
import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberResult;
import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 전화번호 조회를 위한 권한 결과 콜백
 */
public class PermissionResultListener2 implements NXRuntimePermissionListener
{
	final NPListener listener;
	final NXRuntimePermissionManager manager;
	final NXPPushSettingDialog dialog;

	public PermissionResultListener2(NXPPushSettingDialog pushSettingDialog, NPListener phoneNumberListener, NXRuntimePermissionManager runtimePermissionManager)
	{
		this.dialog = pushSettingDialog;
		this.listener = phoneNumberListener;
		this.manager = runtimePermissionManager;
	}

	@Override
	public void onResult(final int requestCode, final String[] permissions, final int[] result)
	{
		// Lowered on entry; the denied path raises it again while its alert stays open.
		NXPPushSettingDialog.decrementPendingRequests(dialog);

		// Only the first entry is checked, and an empty array is treated as denied.
		if (result.length > 0 && result[0] == PackageManager.PERMISSION_GRANTED)
		{
			String phoneNumber = NXTelephonyUtil.getPhoneNumber(NXPPushSettingDialog.getActivityForNight(dialog));
			if (NXStringUtil.isNotNull(phoneNumber))
			{
				// Code 0 with message success; the number is placed in the nested result.
				NXToyPhoneNumberResult phoneNumberResult = new NXToyPhoneNumberResult(0, "success", "");
				phoneNumberResult.result.phoneNumber = phoneNumber;
				if(listener!=null)
				{
					listener.onResult(phoneNumberResult);
				}
			}
			else
			{
				NXLog.debug("Not found phone number");
				if(listener!=null)
				{
					listener.onResult(new NXToyPhoneNumberResult(NXToyErrorCode.FAILED_GET_PHONE_NUMBER.getCode(), "Not found phone number", ""));
				}
			}
		}
		else
		{
			// Keeps the alert counted as pending until PermissionDeniedClickListener3 lowers the
			// count.
			NXPPushSettingDialog.incrementPendingRequests(dialog);
			manager.showPermissionAlert(NXPPushSettingDialog.getActivityForEmail(dialog), NXPPushSettingDialog.getLocaleManager(dialog).getString(R.string.npres_runtime_permission_message_after), new PermissionDeniedClickListener3(this));
		}
	}
}
