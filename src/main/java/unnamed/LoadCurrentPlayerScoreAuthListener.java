/*
 * Turns a current-player-score callback into a result for the listener: on code 0 an
 * NXToyLeaderboardScoreResult whose result set is parsed from the KEY_PLAYER_SCORE JSON in the
 * bundle, otherwise a plain NXToyResult. Both carry the code, the detail as both text and detail,
 * and the LoadCurrentPlayerScore tag.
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
import kr.co.callalin.npaccount.auth.result.NXToyLeaderboardScoreResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoadCurrentPlayerScoreAuthListener implements NPAuthListener {

    public LoadCurrentPlayerScoreAuthListener(NPAccount a, NPListener l) {
        this.account = a;
        this.listener = l;
    }

    @Override
    public void onResult(int i, String s, Bundle b) {
        if (i == 0) {
            final NXToyLeaderboardScoreResult nxapiResult = new NXToyLeaderboardScoreResult();
            nxapiResult.requestTag = NXToyRequestTag.LoadCurrentPlayerScore.getValue();

            String scoreJsonData;
            // The bundle is read only on success; a failure callback never touches it.
            scoreJsonData = b.getString("KEY_PLAYER_SCORE");
            NXLog.debug("score json:" + scoreJsonData);
            // If the JSON string fails NXStringUtil.isNotNull, result keeps its default and
            // success is still reported.
            if (NXStringUtil.isNotNull(scoreJsonData)) {
                nxapiResult.result =
                        NXJsonUtil.fromObject(scoreJsonData, NXToyLeaderboardScoreResult.ResultSet.class);
            }

            nxapiResult.errorCode = i;
            nxapiResult.errorText = s;
            nxapiResult.errorDetail = s;
            // Both branches call the listener without a null check, so one must be supplied.
            this.listener.onResult(nxapiResult);
        } else {
            final NXToyResult nxapiResult = new NXToyResult();
            nxapiResult.errorCode = i;
            nxapiResult.errorText = s;
            nxapiResult.errorDetail = s;
            nxapiResult.requestTag = NXToyRequestTag.LoadCurrentPlayerScore.getValue();

            this.listener.onResult(nxapiResult);
        }
    }

    final NPAccount account;
    final NPListener listener;
}
