/*
 * Runnable that asks the shared NPAForUnreal instance to cancel all local pushes, using the
 * activity and listener NPAForUnreal holds when the task runs.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Cancels every local push. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class CancelAllLocalPushTask implements Runnable {
    public CancelAllLocalPushTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().cancelAllLocalPush(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
