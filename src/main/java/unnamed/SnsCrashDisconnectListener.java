package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

// Forwards the original error result once SNS plugins are disconnected after an auth crash error
class SnsCrashDisconnectListener implements NPListener {
    final UserInfoResultListener outer;
    final NXToyResult result;

    SnsCrashDisconnectListener(UserInfoResultListener outer, NXToyResult result) {
        this.outer = outer;
        this.result = result;
    }

    /**
     * The disconnect result is ignored; the original error is reported.
     */
    public void onResult(NXToyResult unused) {
        outer.listener.onResult(result);
    }
}
