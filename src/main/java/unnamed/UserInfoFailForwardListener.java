/*
 * After the plugins disconnect, reports the parent's user info result, already set to the 5001
 * empty-info failure, to the top-level listener, ignoring the disconnect result.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

// Forward failure to main listener
class UserInfoFailForwardListener implements NPListener {
    final SnsUserInfoListener outer;

    UserInfoFailForwardListener(SnsUserInfoListener outer) {
        this.outer = outer;
    }

    public void onResult(NXToyResult result) {
        outer.outer.listener.onResult(outer.userInfoResult);
    }
}
