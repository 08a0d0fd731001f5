/*
 * Takes no arguments; when run, it calls showAllLeaderBoard with the activity and listener that
 * NPAForUnreal holds then.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows every leaderboard. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class ShowAllLeaderBoardTask implements Runnable {
    public ShowAllLeaderBoardTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showAllLeaderBoard(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
