package unnamed;

import android.widget.Toast;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;

/*
 * Takes action depending on the result
 */
class ChangeResultRunnable implements Runnable {
	final ChangeDialogResultListener parent;
	final NXToyResult result;
	
	ChangeResultRunnable(ChangeDialogResultListener parent, NXToyResult result){
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public void run() {
		if(result.errorCode == NXToyErrorCode.WITHDRAWAL_PROCESSING_BY_THE_USER.getCode()) {
			// The account withdrawal is in progress
			NXToyLoginResult loginResult = (NXToyLoginResult)this.result;
			NXToySession session = NXToySessionManager.getInstance().getSession();
			// The expiry is stored only when temporary login info exists.
			if (session.getTempUserLoginInfo() != null) {
				session.getTempUserLoginInfo().put("withdrawExpiresIn", loginResult.result.withdrawExpiresIn);
			}
			NPAccountMenuChangeDialog.triggerRecoverUser(this.parent.changeDialog);
		}
		else if(result.errorCode == NXToyErrorCode.USING_NPSN_USER_NEED_RESOLVE.getCode()){
			// The npsn is in use and needs resolving
			NPAccountMenuChangeDialog.triggerResolveUser(this.parent.changeDialog);
		}
		else if(result.errorCode == NXToyErrorCode.NEED_CHANNELING_AGREE.getCode()){
			// Channeling agreement is needed
			NPAccountMenuChangeDialog.triggerHandleChannelingError(this.parent.changeDialog, result);
		}
		else if (result.errorCode == 0) {
			// Success; guests and logged-out users finish right away
			this.parent.changeDialog.isProcessing = false;
			// Guest and logged-out users get the result and the dialog closes; other login types
			// continue in the dialog.
			if (this.parent.changeDialog.loginType == NPAccount.LoginTypeGuest || this.parent.changeDialog.loginType == NPAccount.LoginTypeNotLogined) {
				this.parent.changeDialog.listener.onResult(result);
				this.parent.changeDialog.onDismiss();
				return;
			}
			NPAccountMenuChangeDialog.triggerShowLoginSuccess(this.parent.changeDialog, result);
		} else {
			// Something wrong happened
			this.parent.changeDialog.isProcessing = false;
			// The error text is passed as an argument, so a percent sign in it is shown as is.
			String errorString = String.format("%s(%d)", this.result.errorText, Integer.valueOf(this.result.errorCode));
			// Duration 0 is the short toast length.
			Toast.makeText(this.parent.changeDialog.mActivity, errorString, 0).show();
		}
	}
}
