/*
 * Reveals the push settings after loading ends. It dismisses the progress dialog and shows the
 * push layout. It also shows the night push layout when the locale manager's country is Korea, and
 * the phone layout when isKorea was passed as true.
 */
package unnamed;

import android.view.View;

import com.callalin.core.locale.NXLocale;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

public class ShowPushSettingViewsRunnable implements Runnable
{
	final NXPPushSettingDialog dialog;
	final boolean isKorea;

	public ShowPushSettingViewsRunnable(NXPPushSettingDialog nxpPushSettingDialog, boolean locale)
	{
		this.dialog = nxpPushSettingDialog;
		this.isKorea = locale;
	}

	public void run()
	{
		// 로딩 바 없애기
		NXPPushSettingDialog.getProgressDialog(dialog).dismiss();
		// 리스트 활성화
		NXPPushSettingDialog.getPushSetLayout(dialog).setVisibility(View.VISIBLE);

		//Korea는 야간 광고성 푸시 Setting 화면 노출
		if(NXPPushSettingDialog.getLocaleManager(dialog).getCountry() == NXLocale.COUNTRY.Korea)
		{
			NXPPushSettingDialog.getNightPushSetLayout(dialog).setVisibility(View.VISIBLE);
		}

		// Decided by the constructor argument, separately from the locale check above.
		if(isKorea)
		{
			NXPPushSettingDialog.getPhoneSetLayout(dialog).setVisibility(View.VISIBLE);
		}
	}
}
