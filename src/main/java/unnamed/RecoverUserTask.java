/*
 * Runnable with no state that calls recoverUser on the shared NPAForUnreal instance.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Recovers a withdrawn user. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class RecoverUserTask implements Runnable {
    public RecoverUserTask() {
    }

    /**
     * The activity and listener are read from NPAForUnreal at run time.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().recoverUser(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
