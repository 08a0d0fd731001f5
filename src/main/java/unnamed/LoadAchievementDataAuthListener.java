/*
 * Converts the achievement list callback into an NXToyAchievementsResult tagged
 * LoadAchievementData: code 0 parses the KEY_ACH_LIST JSON from the bundle into its result set,
 * while any other code sets error code 90605, a localized failure text and the callback's detail.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyAchievementsResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoadAchievementDataAuthListener implements NPAuthListener{

    public LoadAchievementDataAuthListener(NPAccount a, NPListener l) {
        this.account = a;
        this.listener = l;
    }

    @Override
    public void onResult(int i, String s, Bundle b) {
        final NXToyAchievementsResult nxToyResult = new NXToyAchievementsResult();
        nxToyResult.requestTag = NXToyRequestTag.LoadAchievementData.getValue();

        if (i == 0) {
            final String achievementsDataJson = b.getString("KEY_ACH_LIST");
            nxToyResult.result =
                    NXJsonUtil.fromObject(achievementsDataJson, NXToyAchievementsResult.ResultSet.class);

            // The listener is called on both branches without a null check, so it must be
            // supplied.
            this.listener.onResult(nxToyResult);
        } else {
            nxToyResult.errorCode = 90605;
            // The failure text is a string resource looked up through the object NPAccount.h
            // returns, so it follows the app's locale.
            nxToyResult.errorText =
                    NPAccount
                            .h(this.account)
                            .getString(R.string.npres_load_achievement_data_fail);
            nxToyResult.errorDetail = s;
            this.listener.onResult(nxToyResult);
        }
    }

    final NPAccount account;
    final NPListener listener;
}
