/*
 * Ignores the result it receives and requests user info through the account's auth manager, using
 * the account's activity as it is when the result arrives. The stored listener gets the user-info
 * result instead of the incoming one.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 결과를 받은 뒤 유저 정보 호출
 */
public class UserInfoAfterResultListener implements NPListener {

    final NPAccount account;
    final NPListener listener;

    public UserInfoAfterResultListener(NPAccount ins, NPListener listener) {
        this.account = ins;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult nxToyResult) {
        NPAccount.getAuthManager(account).getUserInfo(account.getActivity(), this.listener);
    }
}
