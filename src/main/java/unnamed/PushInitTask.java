/*
 * Runnable that passes its gcmKey to gcmInit on the shared NPAForUnreal instance.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Registers the device for push. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class PushInitTask implements Runnable {
    final String gcmKey;

    public PushInitTask(String gcmKey) {
        this.gcmKey = gcmKey;
    }

    /**
     * The key is fixed at construction. The activity and listener are read when the task runs.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().gcmInit(NPAForUnreal.getActivity(), gcmKey, NPAForUnreal.getListener());
    }
}
