/*
 * Captures the leaderboard id and score when created; run hands them to submitScore with the
 * activity and listener NPAForUnreal holds when the task runs.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Submits a score. Posted by NPAForUnreal to the UI thread; the result goes to its listener.
 */
public class SubmitScoreTask implements Runnable {
    final String leaderBoardId;
    final long score;

    public SubmitScoreTask(String leaderBoardId, long score) {
        this.leaderBoardId = leaderBoardId;
        this.score = score;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().submitScore(NPAForUnreal.getActivity(), leaderBoardId, score, NPAForUnreal.getListener());
    }
}
