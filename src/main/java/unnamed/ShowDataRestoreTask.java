/*
 * Takes no arguments; run calls showDataRestore with the activity and listener that NPAForUnreal
 * holds at that moment.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows the data restore. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class ShowDataRestoreTask implements Runnable {
    public ShowDataRestoreTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showDataRestore(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
