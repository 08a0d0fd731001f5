/*
 * Passes the user-info response straight to the task's notifyResult, so the code, message and
 * Bundle reach the task's listener unchanged, or are dropped if that listener is null.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;

class LegoIdUserInfoListener implements NPAuthListener {
    final LegoIdUserInfoTask task;

    LegoIdUserInfoListener(LegoIdUserInfoTask task) {
        this.task = task;
    }

    @Override // kr.co.callalin.android.sns.NPAuthListener
    public void onResult(int resultCode, String resultMessage, Bundle data) {
        task.notifyResult(resultCode, resultMessage, data);
    }
}
