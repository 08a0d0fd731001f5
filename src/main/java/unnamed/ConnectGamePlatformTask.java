/*
 * Runnable that calls connectGamePlatform on the NPAForUnreal instance with the activity and
 * listener NPAForUnreal holds when the task runs.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Connects the game platform. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class ConnectGamePlatformTask implements Runnable {
    public ConnectGamePlatformTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().connectGamePlatform(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
