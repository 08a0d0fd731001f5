/*
 * Post-processes a login response before handing it to the wrapped listener. On error code 0 it
 * copies npSN, npToken and umKey into the session from j(dialog), marks the session as an email
 * login with the given email ID, and records npSN on NPMapWrapper. For the two pending-account
 * codes it stores the id, password and login type as temporary login info. The wrapped listener is
 * called last in every case.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.npaccount.stats.NPMapWrapper;

public class EmailLoginResultListener implements NXToyRequestListener {

	final NPEmailLoginDialog dialog;

	final String emailId;

	final String password;

	final NXToyRequestListener listener;

	public EmailLoginResultListener(NPEmailLoginDialog dialog, String emailId, String password,
			NXToyRequestListener listener) {
		this.dialog = dialog;
		this.emailId = emailId;
		this.password = password;
		this.listener = listener;
	}

	@Override
	public void onComplete(NXToyResult result) {
		// The cast comes before the error check, so any result delivered here must be an
		// NXToyLoginResult, even on failure.
		NXToyLoginResult loginResult = (NXToyLoginResult) result;
		if (result.errorCode == 0) {
			NXToyLoginResult.ResultSet rs = loginResult.result;
			NPEmailLoginDialog.j(this.dialog).setNpsn(rs.npSN);
			NPMapWrapper.setNpsn(String.valueOf(rs.npSN));
			NPEmailLoginDialog.j(this.dialog).setNPToken(rs.npToken);
			NPEmailLoginDialog.j(this.dialog).setUMKey(rs.umKey);
			NPEmailLoginDialog.j(this.dialog).setType(
					NXToyLoginType.LoginTypeEmail.getValue());
			NPEmailLoginDialog.j(this.dialog).setEmailId(this.emailId);
			NXToyLoginType entryType = NXToyLoginType
					.searchLoginTypeBigON(loginResult.result.loginResultType);
			entryType.ordinal();
		}

		// Codes outside the two listed cases fall through the switch with nothing stored.
		switch (NXToyErrorCode.searchErrorCodeBigON(result.errorCode)) {
			case USING_NPSN_USER_NEED_RESOLVE:
			case WITHDRAWAL_PROCESSING_BY_THE_USER:
				// keep the credentials so the pending account state can be resolved later
				Map<String, Object> param = new HashMap<String, Object>();
				param.put("id", this.emailId);
				param.put("pw", this.password);
				param.put("loginType",
						NXToyLoginType.LoginTypeEmail.getValue());
				NPEmailLoginDialog.j(this.dialog).setTempUserLoginInfo(param);
				break;
		}

		this.listener.onComplete(result);
	}

}
