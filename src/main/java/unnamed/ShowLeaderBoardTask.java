/*
 * Keeps the leaderboard id from construction and passes it to showLeaderBoard, with the activity
 * and listener read from NPAForUnreal when run is called.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows a leaderboard. Posted by NPAForUnreal to the UI thread; the result goes to its listener.
 */
public class ShowLeaderBoardTask implements Runnable {
    final String leaderBoardId;

    public ShowLeaderBoardTask(String leaderBoardId) {
        this.leaderBoardId = leaderBoardId;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showLeaderBoard(NPAForUnreal.getActivity(), leaderBoardId, NPAForUnreal.getListener());
    }
}
