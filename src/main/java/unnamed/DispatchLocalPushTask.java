/*
 * Runnable that carries one push message to NPAForUnreal's dispatchLocalPush.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Schedules a local push. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class DispatchLocalPushTask implements Runnable {
    /**
     * Push message handed over unchanged; its format is up to dispatchLocalPush.
     */
    final String msg;

    public DispatchLocalPushTask(String msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().dispatchLocalPush(NPAForUnreal.getActivity(), msg, NPAForUnreal.getListener());
    }
}
