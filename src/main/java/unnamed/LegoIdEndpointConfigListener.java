/*
 * Receives the outcome of the endpoint configuration begun by LegoIdBaseTask.configureEndpoint and
 * moves the shared status out of its in-progress value 1.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;

class LegoIdEndpointConfigListener implements NPAuthListener {
    final LegoIdBaseTask task;

    LegoIdEndpointConfigListener(LegoIdBaseTask task) {
        this.task = task;
    }

    @Override // kr.co.callalin.android.sns.NPAuthListener
    public void onResult(int resultCode, String resultMessage, Bundle data) {
        if (resultCode != 0) {
            // Status 2 matches neither case in start, so the next start call tries configuration
            // again.
            task.legoId.endpointConfigStatus.set(2);
            if (task.listener != null) {
                task.listener.onResult(resultCode, resultMessage, null);
                return;
            }
            return;
        }
        // Status 0 is set before onStart so that tasks started later run at once.
        task.legoId.endpointConfigStatus.set(0);
        task.onStart();
    }
}
