/*
 * Runnable with no state that calls getUserInfo on the shared NPAForUnreal instance.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Reads the user's info. Posted by NPAForUnreal to the UI thread; the result goes to its listener.
 */
public class GetUserInfoTask implements Runnable {
    public GetUserInfoTask() {
    }

    /**
     * Unlike most of these tasks, this call gets only the listener and no activity.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().getUserInfo(NPAForUnreal.getListener());
    }
}
