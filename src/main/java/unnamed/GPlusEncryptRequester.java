/*
 * Listener for a service info request. It stores the returned nxkATL value on the web dialog, then
 * starts the encrypt request for joining with Google account details. Email and nickname are
 * checked first. If either is missing, an INVALID_ARGS error result goes straight to the same
 * UiThreadResultForwarder that the network request uses. JoinUrlLoadTask therefore handles both
 * paths the same way on the UI thread.
 */
package unnamed;

import com.callalin.android.ui.NPNXComWebDialog;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXNetworkUtil;
import com.callalin.core.util.NXStringUtil;

import kr.co.callalin.npaccount.auth.request.NXToyEncryptForJoinNXKWithGPlusRequest;
import kr.co.callalin.npaccount.auth.result.NXToyNXKEncryptResult;
import kr.co.callalin.npaccount.auth.result.NXToyServiceInfoResult;
import kr.co.callalin.npaccount.auth.result.NXToyServiceInfoResult$ResultSet;

public class GPlusEncryptRequester implements NXToyRequestListener {
	final NPNXComWebDialog dialog;final String email;final String nickname;
	public GPlusEncryptRequester(final NPNXComWebDialog dialog, final String email, final String nickname) {
		this.dialog = dialog;
		this.email = email;
		this.nickname = nickname;
	}

	@Override
	public void onComplete(NXToyResult result) {
		NXToyServiceInfoResult rst = (NXToyServiceInfoResult)result;

		NXToyServiceInfoResult$ResultSet info = rst.result;
		if(result.errorCode == 0) {

			NPNXComWebDialog.setNxkATL(dialog, info.nxkATL);
		}
		else {
			// On a failed lookup, nxkATL is set to 1. JoinUrlLoadTask requests verification only
			// when the value is 2, so this case loads the join page with needverify=0.
			NPNXComWebDialog.setNxkATL(dialog, 1);
		}

		NXToyRequestListener listener = new UiThreadResultForwarder(this);

		// Email is checked before nickname, so when both are missing only the email error is
		// reported.
		if( NXStringUtil.isNull(email)) {
			listener.onComplete( NXNetworkUtil.makeErrorResult(NXToyErrorCode.INVALID_ARGS.getCode(), "Need email information", "", NXToyNXKEncryptResult.class) );
		}
		else if( nickname==null || "".equals(nickname)) {
			listener.onComplete( NXNetworkUtil.makeErrorResult(NXToyErrorCode.INVALID_ARGS.getCode(), "Need nickname information", "", NXToyNXKEncryptResult.class) );
		}
		else {
			NXToyEncryptForJoinNXKWithGPlusRequest request = new NXToyEncryptForJoinNXKWithGPlusRequest(email, nickname);
			NXToyRequestPostman.getInstance().postRequest(request, listener);
		}
	}
}
