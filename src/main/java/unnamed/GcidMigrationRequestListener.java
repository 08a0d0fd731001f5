/*
 * Migration request callback. On error code 0 it casts the result to the migration result type and
 * copies the returned npsn and token into the current session. It then marks the session with the
 * game center login type and saves it. In every case it afterwards passes the result to the
 * listener.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;

import kr.co.callalin.npaccount.auth.result.NXToyMigrationForGcidResult;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;
import kr.co.callalin.toy.listener.NPListener;

/*
 * On success stores the migrated npsn and token in the session,
 * then passes the result on
 */
public class GcidMigrationRequestListener implements NXToyRequestListener {
	final NPAccountConfirmCodeDialog codeDialog;
	final NPListener listener;
	
	public GcidMigrationRequestListener(NPAccountConfirmCodeDialog dialog, NPListener listener){
		codeDialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onComplete(NXToyResult result) {
		if (result.errorCode == 0) {
			// The cast is done only when errorCode is 0, so a failed result is never cast.
			NXToyMigrationForGcidResult migrationResult = (NXToyMigrationForGcidResult) result;
			NXToySession session = this.codeDialog.sessionManager.getSession();
			session.setNpsn(migrationResult.result.npsn);
			session.setNPToken(migrationResult.result.npToken);
			session.setType(NXToyLoginType.LoginTypeGameCenter.getValue());
			session.setGpgId(session.getGcId());
			session.setGcId(session.getGcId());
			// Kept, as the data restore keeps its migrated session (MigrationRequestCallback).
			this.codeDialog.sessionManager.save();
		}
		// Reached for success and failure alike, after any session save.
		listener.onResult(result);
	}
}
