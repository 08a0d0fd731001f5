/*
 * Converts the result of loading the current player's leaderboard score into an NPAuthListener
 * call. On success it copies the LeaderboardScore fields into an NPGoogleGameLeaderboardScore and
 * sets it on an NPGPlusLeaderboardScoreResult created from the game. It serialises that wrapper to
 * JSON and sends it under KEY_PLAYER_SCORE with code 0. A successful load with no score still
 * reports 0, with an empty string under the same key. A failed status reports 90614 with the
 * status message and no bundle.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.callalin.core.log.NXLog;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleGame;
import kr.co.callalin.android.sns.google.NPGoogleGameLeaderboardScore;

public class GoogleLeaderboardScoreCallback implements ResultCallback {
    final NPGoogleGame game;
    final NPAuthListener listener;

    public GoogleLeaderboardScoreCallback(NPGoogleGame game, NPAuthListener listener) {
        this.game = game;
        this.listener = listener;
    }

    public void handleLoadPlayerScore(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
        if (loadPlayerScoreResult.getStatus().isSuccess()) {
            // NPGPlusLeaderboardScoreResult is an inner class of NPGoogleGame, so it has to be
            // created from this game instance with game.new.
            NPGoogleGame.NPGPlusLeaderboardScoreResult leaderboardScoreResult = this.game.new NPGPlusLeaderboardScoreResult();
            LeaderboardScore currentScore = loadPlayerScoreResult.getScore();
            // A null score means the load succeeded but returned no score. Callers then get 0 and
            // an empty KEY_PLAYER_SCORE rather than an error.
            if (null != currentScore) {
                NXLog.debug("current score:" + currentScore.toString());
                NPGoogleGameLeaderboardScore score = new NPGoogleGameLeaderboardScore();
                score.displayRank = currentScore.getDisplayRank();
                score.displayScore = currentScore.getDisplayScore();
                score.rank = currentScore.getRank();
                score.rawScore = currentScore.getRawScore();
                // Either image URI may be missing, in which case the matching URL field stays
                // null.
                score.scoreHolderDisplayName = currentScore.getScoreHolderDisplayName();
                // Either image URI may be missing, in which case the matching URL is left null.
                score.scoreHolderHiResImageUrl = currentScore.getScoreHolder().getHiResImageUri() != null ? currentScore.getScoreHolder().getHiResImageUri().toString() : null;
                score.scoreHolderIconImageUrl = currentScore.getScoreHolder().getIconImageUri() != null ? currentScore.getScoreHolder().getIconImageUri().toString() : null;
                score.scoreTag = currentScore.getScoreTag();
                score.timestampMillis = currentScore.getTimestampMillis();

                leaderboardScoreResult.score = score;
                // The whole wrapper object is serialised, not just the score.
                String nxToyJson = NXJsonUtil.toJsonString(leaderboardScoreResult);
                NXLog.debug("" + nxToyJson);
                Bundle resultBundle = new Bundle();
                resultBundle.putString("KEY_PLAYER_SCORE", nxToyJson);
                this.listener.onResult(0, "", resultBundle);
            } else {
                NXLog.debug("current score null");

                Bundle resultBundle = new Bundle();
                resultBundle.putString("KEY_PLAYER_SCORE", "");
                this.listener.onResult(0, "", resultBundle);
            }
        } else {
            NXLog.debug("loadCurrentPlayerLeaderboardScore error message:" + loadPlayerScoreResult.getStatus().getStatusMessage());
            // The listener is not null-checked on any path, so a non-null listener is required.
            this.listener.onResult(90614, loadPlayerScoreResult.getStatus().getStatusMessage(), null);
        }
    }

    @Override
    public void onResult(Result loadPlayerScoreResult) {
        // This cast assumes the pending result was a LoadPlayerScoreResult.
        handleLoadPlayerScore((Leaderboards.LoadPlayerScoreResult) loadPlayerScoreResult);
    }
}
