/*
 * Receives the phone number lookup for the ad information dialog. A failure shows a switch error
 * on the phone switch with the server text. A success registers the found number through the
 * dialog's policy manager.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberResult;
import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;
import kr.co.callalin.toy.listener.NPListener;

public class PhoneNumberPolicyListener implements NPListener
{
	final NXPAdInformationDialog dialog;

	public PhoneNumberPolicyListener(NXPAdInformationDialog adInformationDialog)
	{
		this.dialog = adInformationDialog;
	}

	@Override
	public void onResult(NXToyResult result)
	{
		// 전화번호 조회 실패.
		if (result.errorCode != 0)
		{
			NXPAdInformationDialog.showSwitchError(dialog, NXPAdInformationDialog.getPhoneSwitch(dialog), result.errorText);
			return;
		}

		// 조회한 전화번호로 정책 등록
		NXToyPhoneNumberResult phoneNumberResult = (NXToyPhoneNumberResult) result;
		// The registration outcome goes to the dialog's phone listener rather than back here.
		NXPAdInformationDialog.getPolicyManager(dialog).putPhoneNumberPolicy(phoneNumberResult.result.phoneNumber, NXPAdInformationDialog.getPhoneListener(dialog));
	}
}
