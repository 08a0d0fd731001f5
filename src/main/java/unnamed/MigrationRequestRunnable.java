/*
 * Runnable that sends a migration request built from the given token through the shared request
 * postman. The response goes to the supplied listener, such as a MigrationRequestCallback, when
 * the postman completes the request.
 */
package unnamed;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;

import kr.co.callalin.npaccount.auth.request.NXToyMigrationRequest;
import kr.co.callalin.toy.android.ui.backup.NPDataRestoreConfirmDialog;

public class MigrationRequestRunnable implements Runnable
{
	final NPDataRestoreConfirmDialog dialog;
	final String token;
	final NXToyRequestListener listener;
	
	public MigrationRequestRunnable(final NPDataRestoreConfirmDialog dialog, final String token, final NXToyRequestListener listener) {
		this.dialog = dialog;
		this.token = token;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		final NXToyMigrationRequest migrationRequest = new NXToyMigrationRequest(this.token);
		NXToyRequestPostman.getInstance().postRequest(migrationRequest, this.listener);
	}
}
