/*
 * Request listener placed between an email login request and the caller's listener. On success it
 * copies the login result's npSN, token and umKey into the dialog's session, sets the email login
 * type, and records the email as both account id and email id. For two specific error codes it
 * stores the email, password and login type in the session as temporary login info instead. Every
 * result, success or not, is then passed unchanged to the wrapped listener.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.android.sns.email.ui.NPEmailSignUpDialog;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;

public class EmailSignUpLoginCallback implements NXToyRequestListener {
	final NPEmailSignUpDialog dialog;
	final String email;
	final String password;
	final NXToyRequestListener listener;
	
	public EmailSignUpLoginCallback(NPEmailSignUpDialog dialog, String id, String pass, NXToyRequestListener listener){
		this.dialog = dialog;
		this.email = id;
		this.password = pass;
		this.listener = listener;
	}
	
	@Override
	public void onComplete(NXToyResult _toyResult) {
		
		if(_toyResult.errorCode==0){
			NXToyLoginResult loginResult = (NXToyLoginResult) _toyResult;

			NPEmailSignUpDialog.getSession(dialog).setNpsn(loginResult.result.npSN);
			NPEmailSignUpDialog.getSession(dialog).setNPToken(loginResult.result.npToken);
			NPEmailSignUpDialog.getSession(dialog).setUMKey(loginResult.result.umKey);
			NPEmailSignUpDialog.getSession(dialog).setType(NXToyLoginType.LoginTypeEmail.getValue());
			NPEmailSignUpDialog.getSession(dialog).setAccountId(email);
			NPEmailSignUpDialog.getSession(dialog).setEmailId(email);
			
		}
	                
                
		// This runs for every result, including success. Only the two listed codes store the
		// credentials map; every other code falls to default and stores nothing.
		switch (NXToyErrorCode.searchErrorCodeBigON(_toyResult.errorCode)) {
		case WITHDRAWAL_PROCESSING_BY_THE_USER:
	    case USING_NPSN_USER_NEED_RESOLVE:
	    {
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("id", email);
            info.put("pw", password);
            info.put("loginType", NXToyLoginType.LoginTypeEmail.getValue());
            NPEmailSignUpDialog.getSession(dialog).setTempUserLoginInfo(info);
	    	break;
	    }
		default:
		    break;
		}


		// Forwarding comes last, so the listener sees the session already updated.
		listener.onComplete(_toyResult);
	
	}

}
