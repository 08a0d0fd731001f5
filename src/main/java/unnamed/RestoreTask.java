/*
 * Runnable posted to the main thread that starts a restore. It logs the start and queries the
 * inventory, passing a continuation that later sends the server restore request for the same user
 * and callback.
 */
package unnamed;

import kr.co.callalin.utility.Logger;

final class RestoreTask implements Runnable {

    final String userId;
    final RestoreListCallback restoreCallback;

    RestoreTask(final String userId, final RestoreListCallback restoreCallback) {
        this.userId = userId;
        this.restoreCallback = restoreCallback;
    }

    @Override
    public void run() {
        Logger.d(PurchaseRestorer.logTag, "==================================================");
        Logger.d(PurchaseRestorer.logTag, "*** Start to Restore ***");

        PurchaseRestorer.queryInventory2(userId, new RestoreTaskContinuation(this));
    }
}
