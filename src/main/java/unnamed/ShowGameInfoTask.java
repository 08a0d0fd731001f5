/*
 * Takes no arguments; run calls showGameInfo with the activity and listener that NPAForUnreal
 * holds at that moment.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows the game's info. Posted by NPAForUnreal to the UI thread; the result goes to its listener.
 */
public class ShowGameInfoTask implements Runnable {
    public ShowGameInfoTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showGameInfo(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
