/*
 * Runnable with no state that calls logout on the shared NPAForUnreal instance.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Logs out. Posted by NPAForUnreal to the UI thread; the result goes to its listener.
 */
public class LogoutTask implements Runnable {
    public LogoutTask() {
    }

    /**
     * Only the listener is passed; logout gets no activity.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().logout(NPAForUnreal.getListener());
    }
}
