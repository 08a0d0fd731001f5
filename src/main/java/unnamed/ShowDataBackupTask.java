/*
 * Takes no arguments; run calls showDataBackup with the activity and listener that NPAForUnreal
 * holds at that moment.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows the data backup. Posted by NPAForUnreal to the UI thread; the result goes to its listener.
 */
public class ShowDataBackupTask implements Runnable {
    public ShowDataBackupTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showDataBackup(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
