/*
 * Sits between the login request and the caller's listener. On success it copies the returned
 * npSN, token, UM key, login type and account id into the dialog's session. For the
 * withdrawal-in-progress and npSN-needs-resolve codes, it also stores the id, password and login
 * type as temporary login info. The wrapped listener is always called last with the unchanged
 * result, so it sees the updated session.
 */
package unnamed;

import com.callalin.android.ui.NPNXComLoginDialog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXStringUtil;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult.ResultSet;
import kr.co.callalin.npaccount.stats.NPMapWrapper;

public class NXComLoginResultHandler implements NXToyRequestListener{
	final NPNXComLoginDialog dialog;
	final String accountId;
	final String password;
	final NXToyRequestListener listener;

	public NXComLoginResultHandler(NPNXComLoginDialog dialog, String accountId,
			String password, NXToyRequestListener listener) {
		this.dialog = dialog;
		this.accountId = accountId;
		this.password = password;
		this.listener = listener;
	}

	public void onComplete(NXToyResult result) {
		
		NXToyLoginResult loginRst = (NXToyLoginResult)result;
		if(result.errorCode == 0) {

			ResultSet rst = loginRst.result;

			NPNXComLoginDialog.toySession(dialog).setNpsn(rst.npSN);
			NPMapWrapper.setNpsn(String.valueOf(rst.npSN));
			NPNXComLoginDialog.toySession(dialog).setNPToken(rst.npToken);
			NPNXComLoginDialog.toySession(dialog).setUMKey(rst.umKey);
			NPNXComLoginDialog.toySession(dialog).setType(NXToyLoginType.LoginTypeNXCom.getValue());
			NPNXComLoginDialog.toySession(dialog).setAccountId(accountId);
			// The email id is set only when the account id is a valid email; otherwise the
			// session's email id is left as it was.
			if(NXStringUtil.isValidEmail(accountId)) {
				NPNXComLoginDialog.toySession(dialog).setEmailId(accountId);
			}
		}

		// This runs after the success branch whatever the outcome. Only the two listed codes store
		// temporary login info; all other codes do nothing.
		switch( NXToyErrorCode.searchErrorCodeBigON(result.errorCode) ) {
		case WITHDRAWAL_PROCESSING_BY_THE_USER:
		case USING_NPSN_USER_NEED_RESOLVE: 
			HashMap<String, Object> tmpUserInfo = new HashMap<String, Object>();

			tmpUserInfo.put("id",  accountId);
			tmpUserInfo.put("pw",  password);
			tmpUserInfo.put("loginType",  NXToyLoginType.LoginTypeNXCom.getValue());
			NPNXComLoginDialog.toySession(dialog).setTempUserLoginInfo(tmpUserInfo);
			break;
		default:
			break;
		}

		listener.onComplete(result);
	}
}
