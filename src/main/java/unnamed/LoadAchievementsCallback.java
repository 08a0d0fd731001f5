/*
 * Converts a loaded Google Play Games achievement list into JSON for the listener.
 * handleLoadAchievements copies each Achievement into an NPGoogleGameAchievement and collects them
 * in an NPGPlusAcheivementResult tied to the owning game. It serializes that with NXJsonUtil and
 * sends it under KEY_ACH_LIST with code 0. A failed load is reported as 90605 with the status
 * message.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.callalin.core.log.NXLog;
import com.callalin.core.util.NXJsonUtil;

import java.util.ArrayList;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleGame;
import kr.co.callalin.android.sns.google.NPGoogleGameAchievement;

public class LoadAchievementsCallback implements ResultCallback {
	final NPGoogleGame game;
	final NPAuthListener listener;

	public LoadAchievementsCallback(NPGoogleGame game, NPAuthListener listener) {
		this.game = game;
		this.listener = listener;
	}

    @Override
    public void onResult(Result result) {
        handleLoadAchievements((Achievements.LoadAchievementsResult) result);
    }

	public void handleLoadAchievements(Achievements.LoadAchievementsResult achievementsResult) {
		if (achievementsResult.getStatus().isSuccess()) {
			AchievementBuffer achievements = achievementsResult.getAchievements();
			// NPGPlusAcheivementResult is an inner class of NPGoogleGame, so it must be created
			// through an enclosing instance, here game.
			NPGoogleGame.NPGPlusAcheivementResult acheivementResult = game.new NPGPlusAcheivementResult();
			ArrayList<NPGoogleGameAchievement> acheivementList = new ArrayList<>();
			for (Achievement achievement : achievements) {
				NPGoogleGameAchievement acheivementData = new NPGoogleGameAchievement();
				NXLog.debug(achievement.toString());

				acheivementData.achievementID = achievement.getAchievementId();
				acheivementData.name = achievement.getName();
				acheivementData.type = achievement.getType();
				acheivementData.state = achievement.getState();
				// Step counts are read only for type 1, which Achievement defines as incremental.
				// For other types, currentSteps and totalSteps keep the values
				// NPGoogleGameAchievement starts with.
				if (achievement.getType() == 1) {
					acheivementData.currentSteps = achievement.getCurrentSteps();
					acheivementData.totalSteps = achievement.getTotalSteps();
				}
				acheivementList.add(acheivementData);

			}
			// The buffer is a data buffer that must be released with close. It is closed after the
			// loop because every needed value has already been copied into plain objects.
			achievements.close();
			acheivementResult.acheivements = acheivementList;
			String json = NXJsonUtil.toJsonString(acheivementResult);
			NXLog.debug(json);
			Bundle bundle = new Bundle();
			bundle.putString("KEY_ACH_LIST", json);
			listener.onResult(0, "", bundle);
		} else {
			NXLog.debug("loadAchievementData error message:" + achievementsResult.getStatus().getStatusMessage());
			listener.onResult(90605, achievementsResult.getStatus().getStatusMessage(), null);
		}
	}
}
