/*
 * Runnable that asks the shared NPAForUnreal instance for the current player's score on one
 * leaderboard.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Loads the player's score on a leaderboard. Posted by NPAForUnreal to the UI thread; the result
 * goes to its listener.
 */
public class LoadCurrentPlayerLeaderboardScoreTask implements Runnable {
    final String leaderBoardId;
    final int leaderboardScoreType;
    final int timeSpanConstants;

    public LoadCurrentPlayerLeaderboardScoreTask(String leaderBoardId, int leaderboardScoreType, int timeSpanConstants) {
        this.leaderBoardId = leaderBoardId;
        this.leaderboardScoreType = leaderboardScoreType;
        this.timeSpanConstants = timeSpanConstants;
    }

    /**
     * The leaderboard id, score type and time span are passed in that order, as given to the
     * constructor. The activity and listener are looked up in NPAForUnreal only when the task
     * runs.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().loadCurrentPlayerLeaderboardScore(NPAForUnreal.getActivity(), leaderBoardId, leaderboardScoreType, timeSpanConstants, NPAForUnreal.getListener());
    }
}
