/*
 * Completion handler for the migration request. On success it stores the returned identity in the
 * current session as a guest login, then it forwards every result to an optional listener.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;

import kr.co.callalin.npaccount.auth.result.NXToyMigrationResult;
import kr.co.callalin.toy.android.ui.backup.NPDataRestoreConfirmDialog;
import kr.co.callalin.toy.listener.NPListener;

public class MigrationRequestCallback implements NXToyRequestListener
{
	final NPDataRestoreConfirmDialog dialog;
	final NXToySessionManager sessionManager;
	final NPListener listener;
	
	public MigrationRequestCallback(final NPDataRestoreConfirmDialog dialog, final NXToySessionManager sessionManager, final NPListener listener) {
		this.dialog = dialog;
		this.sessionManager = sessionManager;
		this.listener = listener;
	}
	
	@Override
	public void onComplete(final NXToyResult result) {
		// Only a SUCCESS code leads to the cast to NXToyMigrationResult; with any other code the
		// session is left unchanged.
		if (result.errorCode == NXToyErrorCode.SUCCESS.getCode()) {
			final NXToyMigrationResult migrationResult = (NXToyMigrationResult)result;
			final NXToySession session = this.sessionManager.getSession();
			session.setNpsn(migrationResult.result.npsn);
			session.setNPToken(migrationResult.result.npToken);
			session.setType(NXToyLoginType.LoginTypeGuest.getValue());
			// Saving before the listener is notified means the listener already sees the persisted
			// npsn, token and guest type.
			this.sessionManager.save();
		}
		// A null listener is allowed, and the session update still happens on success.
		if (this.listener != null) {
			this.listener.onResult(result);
		}
	}
}
