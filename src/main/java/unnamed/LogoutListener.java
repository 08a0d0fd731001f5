/*
 * Forwards a logout result unchanged to the owning LegoIdLogoutTask's notifyResult, on the thread
 * that calls onResult.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;

class LogoutListener
    implements NPAuthListener {
  final LegoIdLogoutTask task;

  LogoutListener(LegoIdLogoutTask task) {
    this.task = task;
  }

  @Override
  public void onResult(int errorCode, String errorMsg, Bundle resultData) {
    task.notifyResult(errorCode, errorMsg, resultData);
  }
}
