/*
 * Reports Google Play Games player statistics to an optional listener as JSON. A successful load
 * with stats copies each PlayerStats value into an NPGooglePlayerStats, serializes it and sends it
 * under KEY_PLAYER_STATS with code 0. A success without stats gives 90617, and a failed load gives
 * 90616 with the status message.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.Stats;
import com.callalin.core.log.NXLog;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleGame;
import kr.co.callalin.android.sns.google.NPGooglePlayerStats;

public class PlayerStatsCallback implements ResultCallback {
	final NPGoogleGame game;
	final NPAuthListener listener;

	public PlayerStatsCallback(NPGoogleGame game, NPAuthListener listener) {
		this.game = game;
		this.listener = listener;
	}

    @Override
    public void onResult(Result result) {
        handlePlayerStats((Stats.LoadPlayerStatsResult) result);
    }

	public void handlePlayerStats(Stats.LoadPlayerStatsResult levelUpResult) {
		if (levelUpResult.getStatus().isSuccess()) {
			PlayerStats playerStats = levelUpResult.getPlayerStats();
			// A successful status can still carry no stats object, so null is checked before any
			// field is read.
			if (playerStats != null) {
				NXLog.debug("player stats is not null");
				NPGooglePlayerStats pStats = new NPGooglePlayerStats();
				// Copying the values field by field means the JSON is built from the plain
				// NPGooglePlayerStats object and not from the library's PlayerStats interface.
				pStats.averageSessionLength = playerStats.getAverageSessionLength();
				pStats.churnProbability = playerStats.getChurnProbability();
				pStats.daysSinceLastPlayed = playerStats.getDaysSinceLastPlayed();
				pStats.highSpenderProbability = playerStats.getHighSpenderProbability();
				pStats.numberOfPurchases = playerStats.getNumberOfPurchases();
				pStats.numberOfSessions = playerStats.getNumberOfSessions();
				pStats.sessionPercentile = playerStats.getSessionPercentile();
				pStats.spendPercentile = playerStats.getSpendPercentile();
				pStats.spendProbability = playerStats.getSpendProbability();
				pStats.totalSpendNext28Days = playerStats.getTotalSpendNext28Days();
				String json = NXJsonUtil.toJsonString(pStats);
				// Appending an empty string gives the log call a String even if json is null, in
				// which case it logs "null".
				NXLog.debug(json + "");
				Bundle bundle = new Bundle();
				bundle.putString("KEY_PLAYER_STATS", json);
				if (listener != null) {
					listener.onResult(0, "", bundle);
				}
			} else {
				NXLog.debug("player stats is null");
				if (listener != null) {
					listener.onResult(90617, "There is no google player stats data.", null);
				}
			}
		} else {
			NXLog.debug("get player stats error message:" + levelUpResult.getStatus().getStatusMessage());
			if (listener != null) {
				// Each of the three outcomes calls the listener at most once, and only when one
				// was supplied.
				listener.onResult(90616, levelUpResult.getStatus().getStatusMessage(), null);
			}
		}
	}
}
