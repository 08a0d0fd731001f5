/*
 * Sits between a login request and the caller's listener. A result whose class name does not
 * contain NXToyLoginResult is forwarded unchanged. For a login result whose error code is
 * WITHDRAWAL_PROCESSING_BY_THE_USER, withdrawExpiresIn is copied into the session's temporary user
 * login info before forwarding. Both paths call the listener once.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 유저가 회원 탈퇴 처리 유예기간일 경우
 * 서버에서 받은 탈퇴 처리 유예기간(withdrawExpiresIn)를 세션의 tempLoginInfo 에 추가 해준다.
 */
public class LoginResultInterceptor implements NPListener {

    final NXToyAuthManager authManger;
    final NPListener listener;

    public LoginResultInterceptor(NXToyAuthManager ins, NPListener listener) {
        this.authManger = ins;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult nxToyResult) {
        // Matches a substring of the runtime class's toString(), such as "class
        // ...NXToyLoginResult"; the cast below relies on this match.
        if (!nxToyResult.getClass().toString().contains("NXToyLoginResult")) {
            listener.onResult(nxToyResult);
        } else {
            if (nxToyResult.errorCode == NXToyErrorCode.WITHDRAWAL_PROCESSING_BY_THE_USER.getCode()) {
                NXToyLoginResult loginResult = (NXToyLoginResult) nxToyResult;

                NXToySession session = NXToyAuthManager.getSessionManager(authManger).getSession();
                // Without temporary login info the expiry value is dropped, but the result is
                // still forwarded.
                if (session.getTempUserLoginInfo() != null) {
                    session.getTempUserLoginInfo().put("withdrawExpiresIn", loginResult.result.withdrawExpiresIn);
                }
            }
            listener.onResult(nxToyResult);
        }
    }
}
