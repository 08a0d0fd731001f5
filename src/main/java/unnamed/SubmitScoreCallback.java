/*
 * Relays the outcome of a leaderboard score submission to an optional listener as the raw games
 * status code and its text from GamesStatusCodes.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.Leaderboards;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleGame;

public class SubmitScoreCallback implements ResultCallback {
	final NPGoogleGame game;
	final NPAuthListener listener;

	public SubmitScoreCallback(NPGoogleGame game, NPAuthListener listener) {
		this.game = game;
		this.listener = listener;
	}

    @Override
    public void onResult(Result result) {
        handleSubmitScore((Leaderboards.SubmitScoreResult) result);
    }

	/**
	 * Only the result's status is read, so any score details returned with it never reach the
	 * listener.
	 */
	public void handleSubmitScore(Leaderboards.SubmitScoreResult scoreResult) {
		if (listener != null) {
			listener.onResult(scoreResult.getStatus().getStatusCode(), GamesStatusCodes.getStatusString(scoreResult.getStatus().getStatusCode()), null);
		}
	}
}
