/*
 * Builds the reply for a player stats request from an auth callback: code 0 yields an
 * NXToyGooglePlayerStatsResult whose googlePlayerStats is parsed from JSON under KEY_PLAYER_STATS
 * in the bundle, any other code a plain NXToyResult. Both are tagged GetPlayerStats and go to the
 * listener only if one exists.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyGooglePlayerStatsResult;
import kr.co.callalin.npaccount.auth.result.model.NXToyGooglePlayerStats;
import kr.co.callalin.toy.listener.NPListener;

public class GetPlayerStatsAuthListener implements NPAuthListener{

    public GetPlayerStatsAuthListener(NPAccount a, NPListener l) {
        this.account = a;
        this.listener = l;
    }

    @Override
    public void onResult(int i, String s, Bundle b) {
        if (i == 0) {
            final NXToyGooglePlayerStatsResult nxapiResult = new NXToyGooglePlayerStatsResult(i, s, s);
            nxapiResult.requestTag = NXToyRequestTag.GetPlayerStats.getValue();

            String playerStatsJsonData;
            // The bundle is read only on success, so a failure callback with a null bundle never
            // touches it.
            playerStatsJsonData = b.getString("KEY_PLAYER_STATS");
            NXLog.debug("playerStats json:" + playerStatsJsonData);
            // When the string fails NXStringUtil.isNotNull, googlePlayerStats keeps its default
            // and the success result is still sent.
            if (NXStringUtil.isNotNull(playerStatsJsonData)) {
                nxapiResult.result.googlePlayerStats =
                        NXJsonUtil.fromObject(playerStatsJsonData, NXToyGooglePlayerStats.class);
            }

            if (this.listener != null) {
                this.listener.onResult(nxapiResult);
            } // if (this.listener != null)
        } else { // if (i == 0)
            final NXToyResult nxapiResult = new NXToyResult(i, s, s);
            nxapiResult.requestTag = NXToyRequestTag.GetPlayerStats.getValue();
            if (this.listener != null) {
                this.listener.onResult(nxapiResult);
            } // if (this.listener != null)
        } // if (i == 0)
    }

    final NPAccount account;
    final NPListener listener;
}
