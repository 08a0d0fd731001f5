/*
 * Captures the leaderboard id and score when created; run passes them to submitScoreImmediate
 * together with the activity and listener that NPAForUnreal holds at that moment.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Submits a score and waits for the answer. Posted by NPAForUnreal to the UI thread; the result
 * goes to its listener.
 */
public class SubmitScoreImmediateTask implements Runnable {
    final String leaderBoardId;
    /**
     * Kept as a long end to end, so a score beyond the int range reaches the call unchanged.
     */
    final long score;

    public SubmitScoreImmediateTask(String leaderBoardId, long score) {
        this.leaderBoardId = leaderBoardId;
        this.score = score;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().submitScoreImmediate(NPAForUnreal.getActivity(), leaderBoardId, score, NPAForUnreal.getListener());
    }
}
