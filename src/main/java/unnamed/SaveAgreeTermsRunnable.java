/*
 * Finishes a save-agreement request on the UI thread, after hiding progress. A success result may
 * first trigger a dated toast through forwardPushToast; it is then passed to the dialog's result
 * listener and the dialog is closed. A failure is logged and shown as a long toast.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.core.locale.NXLocale;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXDateUtil;

import kr.co.callalin.npaccount.auth.result.NXToyAgreeTermResult;
import kr.co.callalin.toy.android.ui.auth.NPAgreeTermsDialog;

class SaveAgreeTermsRunnable implements Runnable
{
	final SaveAgreeTermsListener listener;
	final NXToyResult result;
	
	SaveAgreeTermsRunnable(SaveAgreeTermsListener listener, NXToyResult result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public void run() {
        NPAgreeTermsDialog.hideProgress(listener.dialog);

        if (result.errorCode == 0) {

			// The cast assumes a successful result is always an NXToyAgreeTermResult.
			NXToyAgreeTermResult agreeResult = (NXToyAgreeTermResult) result;

			// The dated toast appears only when the locale country is Korea and the dialog's toast
			// flag is set.
			if(NPAgreeTermsDialog.getLocaleManager(listener.dialog).getCountry() == NXLocale.COUNTRY.Korea  && NPAgreeTermsDialog.isToastFlag(listener.dialog)){

				//9시간(Korea)만큼 시간을 증가시킨다.
				//yyyyMMddHHmmss -> yyyy-MM-dd 으로 포멧팅
				String agreeStr = NXDateUtil.formattedDate(NXDateUtil.changeHour(agreeResult.result.agreeAt, "yyyyMMddHHmmss", 9), "yyyyMMddHHmmss", "yyyy-MM-dd");

				// Adding 9 hours can roll over to the next day: a stored time of 20:00 becomes
				// 05:00, so agreeStr shows the following day.
				NPAgreeTermsDialog.forwardPushToast(listener.dialog, agreeStr);
			}

			NPAgreeTermsDialog.getResultListener(listener.dialog).onResult(agreeResult);
			listener.dialog.getDialog().dismiss();
		} else {
			NXLog.debug("NXToyAgreeTermResult \n:" + result.toString());
			// The toast text is the error text with the code in parentheses, e.g. "Error" with
			// code 3 gives "Error(3)".
			String message = String.format("%s(%d)", result.errorText, result.errorCode);
			Toast.makeText(NPAgreeTermsDialog.getDialogActivity(listener.dialog), message, Toast.LENGTH_LONG).show();
		}
	}
}
