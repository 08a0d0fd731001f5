/*
 * Shows native dialogs for the web view's JavaScript alert and confirm calls below API 21, and
 * uses the default WebChromeClient handling on newer versions. Each dialog is built with contexts
 * taken from the owning web dialog. Button labels are localized through NXLocalizedString. Each
 * button gets a listener that holds the JsResult, so the page is released when that button is
 * clicked.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Build;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.callalin.android.ui.NPNXComWebDialog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.util.NXLocalizedString;

public class DialogWebChromeClient extends WebChromeClient {

	final NPNXComWebDialog dialog;
	final String locale;
	public DialogWebChromeClient(NPNXComWebDialog dialog, String locale) {
		this.dialog = dialog;
		this.locale = locale;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		boolean rst = false;
		// Returning true tells the web view that this client settles the result. The dialog is not
		// cancelable, so its single button, which confirms, is the only way out.
		if( Build.VERSION.SDK_INT < 21 ) {
			AlertDialog.Builder builder = new AlertDialog.Builder(NPNXComWebDialog.alertBuilderContext(dialog)).setTitle(url).setMessage(message);
			builder.setPositiveButton(NXLocalizedString.getText(NPNXComWebDialog.alertYesTextContext(dialog), locale, R.string.yes), new AlertOkListener(this, result)).setCancelable(false).create().show();
			rst = true;
		} else {
			rst = super.onJsAlert(view, url, message, result);
		}
		return rst;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		boolean rst = false;
		if( Build.VERSION.SDK_INT < 21 ) {
			// The No label is localized with the locale from NXToyCommonPreferenceController,
			// while the Yes label uses the locale given to the constructor.
			AlertDialog dialog2 = new AlertDialog.Builder(NPNXComWebDialog.confirmBuilderContext(dialog)).setTitle(url).setMessage(message)
					.setPositiveButton(NXLocalizedString.getText(NPNXComWebDialog.confirmYesTextContext(dialog), locale, R.string.yes), new ConfirmOkListener(this, result))
					.setNegativeButton(NXLocalizedString.getText(NPNXComWebDialog.confirmNoTextContext(dialog), NXToyCommonPreferenceController.getInstance().getLocale(), R.string.no), new ConfirmCancelListener(this, result))
					.setCancelable(false).create();

			dialog2.show();
			rst = true;
		} else {
			// On API 21 and above, the default handling's return value is passed through
			// unchanged.
			rst = super.onJsConfirm(view, url, message, result);
		}
		return rst;
	}

}
