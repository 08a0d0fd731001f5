/*
 * Runs on the UI thread after the service info request. It opens the mobile join page in an
 * external viewer, using an ACTION_VIEW intent started from the sign-up dialog. The service info
 * result only decides the needverify query value, and every path sets the create_new_tab extra.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyServiceInfoResult;
import kr.co.callalin.npaccount.auth.result.NXToyServiceInfoResult$ResultSet;

class OpenJoinPageTask implements Runnable {
	final ServiceInfoResultHandler handler;final NXToyResult result;
	OpenJoinPageTask(ServiceInfoResultHandler handler, NXToyResult result) {
		this.handler = handler;
		this.result = result;
	}

	public void run() {
		NXToyServiceInfoResult rst = (NXToyServiceInfoResult)result;

		NXToyServiceInfoResult$ResultSet info = rst.result;
		if(result.errorCode == 0) {

			// needverify is 1 only when nxkATL is 2; for example, nxkATL 1 gives needverify=0.
			Uri uri2 = Uri.parse(NXToyServerURL.route("https://member.example") + "/mobile/join/mobilejoin.aspx?accesscode=218&pagetype=1&needverify="+
					( info.nxkATL == 2 ? "1" : "0" ) );
			Intent intent = new Intent(Intent.ACTION_VIEW, uri2);
			Bundle bundle = new Bundle();
			bundle.putBoolean("create_new_tab", true);
			intent.putExtras( bundle );
			handler.dialog.startActivity(intent);
		}
		else {
			// On a failed lookup, needverify is fixed at 0 and the result set is not read.
			Uri uri2 = Uri.parse(NXToyServerURL.route("https://member.example") + "/mobile/join/mobilejoin.aspx?accesscode=218&pagetype=1&needverify=0");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri2);
			Bundle bundle = new Bundle();
			bundle.putBoolean("create_new_tab", true);
			intent.putExtras( bundle );
			handler.dialog.startActivity(intent);
		}
	}
}
