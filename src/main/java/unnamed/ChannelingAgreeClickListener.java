/*
 * Dialog button handler that opens a URL with an ACTION_VIEW intent, started from the login select
 * dialog's activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kr.co.callalin.toy.android.ui.auth.NPLoginSelectDialog;

/**
 * The channeling alert's agree button: opens the channeling page that the login's error named.
 */
public class ChannelingAgreeClickListener implements DialogInterface.OnClickListener {
	final NPLoginSelectDialog dialog;
	final String channelingUrl;

	public ChannelingAgreeClickListener(NPLoginSelectDialog dialog, String channelingUrl) {
		this.dialog = dialog;
		this.channelingUrl = channelingUrl;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// The URL is parsed as given, and the which argument is ignored, so any button this
		// listener is attached to opens the page.
		dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(channelingUrl)));
	}
}
