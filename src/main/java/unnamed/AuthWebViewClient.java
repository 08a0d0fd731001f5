/*
 * Watches page loads in the auth dialog's WebView. When navigation reaches the configured redirect
 * URI, it takes the ticket from the query string, records success on the dialog and dismisses it.
 * Any other page loads normally, and each finished page closes the dialog's progress dialog if one
 * is showing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import java.util.HashMap;

import kr.co.callalin.android.sns.nxnet.ui.NPNXNetAuthDialog;

/**
 * WebViewClient for Auth WebView
 */
public class AuthWebViewClient extends WebViewClient {
    final NPNXNetAuthDialog dialog;

    public AuthWebViewClient(NPNXNetAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon){
        NXLog.debug("NXMP SDK URL: " + url);

        // This is a prefix match, so any path or query appended to the redirect URI also counts as
        // the redirect.
        if (url.startsWith(NPNXNetAuthDialog.getNetInfo(this.dialog).getRedirectUri())) {
            // Example: a URL ending "?ticket=abc" splits into two parts, and only the second,
            // "ticket=abc", is parsed. Text after any further '?' is ignored.
            String[] ticket = url.split("\\?");

            // A redirect URL without '?' carries no query string, so an empty map is used.
            HashMap<String, String> hashMap = ticket.length > 1
                    ? NPNXNetAuthDialog.parseQueryString(ticket[1]) : new HashMap<String, String>();

            this.dialog.errorCode = NXToyErrorCode.SUCCESS.getCode();
            this.dialog.errorDetail = "";
            this.dialog.bundle = new Bundle();
            this.dialog.bundle.putString("ticket", hashMap.get("ticket"));

            // The result fields are set before dismissing so that a dismiss listener such as
            // NexonLoginDialogListener finds them when it reads errorCode and bundle.
            this.dialog.dismiss();
            return;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url){
        if (NPNXNetAuthDialog.getProgressDialog(this.dialog) != null && NPNXNetAuthDialog.getProgressDialog(this.dialog).isShowing()){
            NPNXNetAuthDialog.getProgressDialog(this.dialog).dismiss();
        }
    }
}
