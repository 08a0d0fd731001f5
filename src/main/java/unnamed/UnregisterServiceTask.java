/*
 * Carries no data; run passes the activity and listener that NPAForUnreal holds at run time to
 * unregisterService.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Withdraws the user from the game. Posted by NPAForUnreal to the UI thread; the result goes to
 * its listener.
 */
public class UnregisterServiceTask implements Runnable {
    public UnregisterServiceTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().unregisterService(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
