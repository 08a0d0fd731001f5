/*
 * Passes an achievement update's result status to an optional NPAuthListener. onResult casts to
 * UpdateAchievementResult, and handleAchievementUpdate reports the status code unchanged along
 * with its GamesStatusCodes text, never with a Bundle.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievements;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleGame;

public class AchievementUpdateOtherCallback implements ResultCallback {

    final NPGoogleGame game;
    final NPAuthListener listener;

    public AchievementUpdateOtherCallback(NPGoogleGame game, NPAuthListener listener) {
        this.game = game;
        this.listener = listener;
    }

    @Override
    public void onResult(Result result) {
        // The cast fails with ClassCastException if the pending call delivers a different Result
        // type.
        handleAchievementUpdate((Achievements.UpdateAchievementResult) result);
    }

    public void handleAchievementUpdate(Achievements.UpdateAchievementResult achievementResult) {
        if (listener != null) {
            listener.onResult(
                    achievementResult.getStatus().getStatusCode(),
                    GamesStatusCodes.getStatusString(achievementResult.getStatus().getStatusCode()),
                    null);
        }
    }
}
