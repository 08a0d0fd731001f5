/*
 * Runnable that calls disconnectGamePlatform on the NPAForUnreal instance with the activity and
 * listener NPAForUnreal holds when the task runs.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Disconnects the game platform. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class DisconnectGamePlatformTask implements Runnable {
    public DisconnectGamePlatformTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().disconnectGamePlatform(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
