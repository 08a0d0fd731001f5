/*
 * Runs on the UI thread with the join encrypt result. On success it loads the join page in the
 * dialog's web view. On error it closes the progress dialog and the web dialog, then shows the
 * error text as a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.android.ui.NPNXComWebDialog;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyNXKEncryptResult;

class JoinUrlLoadTask implements Runnable {
	final UiThreadResultForwarder forwarder;final NXToyResult result;
	JoinUrlLoadTask(UiThreadResultForwarder forwarder, NXToyResult result) {
		this.forwarder = forwarder;
		this.result = result;
	}

	public void run() {
		NXToyNXKEncryptResult rst = (NXToyNXKEncryptResult)result;

		if(result.errorCode == 0) {

			String strUrl = NXToyServerURL.route("https://member.example") + "/mobile/join/mobilejoin.aspx?esscode=218&pagetype=2&needverify=";
			// needverify is 1 only when the stored nxkATL is 2. For example, 1, the value set
			// after a failed service info lookup, gives 0.
			strUrl += ( NPNXComWebDialog.nxkATL(forwarder.parent.dialog) == 2 ) ? "1" : "0"; 
			strUrl += "&appcrypt=" + rst.result.encrypt;

			forwarder.parent.dialog.webview.loadUrl(strUrl);
		}
		else {
			NPNXComWebDialog.progressDialog(forwarder.parent.dialog).dismiss();
			forwarder.parent.dialog.dismiss();

			Toast.makeText(NPNXComWebDialog.toastContext(forwarder.parent.dialog), rst.errorText, Toast.LENGTH_SHORT).show();
		}
	}
}
