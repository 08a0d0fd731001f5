/*
 * Runnable that carries one push id to NPAForUnreal's cancelLocalPush.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Cancels a local push. Posted by NPAForUnreal to the UI thread; the result goes to its listener.
 */
public class CancelLocalPushTask implements Runnable {
    /**
     * Id of the local push to cancel, fixed when the task is built and read when it runs.
     */
    final int pushId;

    public CancelLocalPushTask(int pushId) {
        this.pushId = pushId;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().cancelLocalPush(NPAForUnreal.getActivity(), pushId, NPAForUnreal.getListener());
    }
}
