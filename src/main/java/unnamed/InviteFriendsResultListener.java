/*
 * Builds the invite list from the server's NPSN lookup for a page of friends held by
 * FacebookFriendsCallback2. Errors are passed on, and a reply whose npsn count differs from the
 * friend count is reported as GET_FRIENDS_FAILED. Otherwise each friend with no positive npsn and
 * no linkWithSNS entry becomes an invite entry. friends stays empty, and hasNext is carried over
 * as 1 or 0.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXNetworkUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.callalin.android.sns.NPAuthUser;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyFriendsResult;
import kr.co.callalin.npaccount.auth.result.NXToyNPSNsResult;

class InviteFriendsResultListener implements NXToyRequestListener {
    final FacebookFriendsCallback2 context;
    final boolean hasNext;
    /**
     * Raw list of NPAuthUser, paired with the returned npsns by index.
     */
    final List users;

    InviteFriendsResultListener(FacebookFriendsCallback2 context, List users, boolean hasNext) {
        this.context = context;
        this.users = users;
        this.hasNext = hasNext;
    }

    @Override // com.callalin.core.requestpostman.interfaces.NXToyRequestListener
    public void onComplete(NXToyResult result) {
        NXLog.debug(result.toString());
        if (result.errorCode != 0) {
            // This error result gets no GetFriends tag, unlike the success result.
            NXToyFriendsResult out = new NXToyFriendsResult(result.errorCode, result.errorText, result.errorDetail);
            this.context.listener.onResult(out);
            return;
        }
        NXToyNPSNsResult npsnsResult = (NXToyNPSNsResult) result;
        Map<String, List<Long>> linkWithSNS = npsnsResult.result.linkWithSNS;
        ArrayList<Long> npsns = (ArrayList) npsnsResult.result.npSNs;
        NXToyFriendsResult out2 = new NXToyFriendsResult();
        out2.requestTag = NXToyRequestTag.GetFriends.getValue();
        out2.result.friends = new ArrayList<>();
        out2.result.invites = new ArrayList<>();
        if (npsns.size() != this.users.size()) {
            NXLog.error("mismatch friend size from server");
            NXToyResult error = NXNetworkUtil.makeErrorResult(NXToyErrorCode.GET_FRIENDS_FAILED.getCode(), NXToyAuthManager.b(this.context.manager).getString(R.string.npres_mismatch_friend_size), "", NXToyNPSNsResult.class);
            this.context.listener.onResult(error);
            return;
        }
        for (int i = 0; i < npsns.size(); i++) {
            long npsn = npsns.get(i).longValue();
            // Only friends whose npsn is 0 or negative can become invites; for npsns [12, 0, -1],
            // the second and third friends are checked and the first is skipped.
            if (npsn <= 0) {
                NPAuthUser user = (NPAuthUser) this.users.get(i);
                // A friend with any linkWithSNS entry under its memID is not invited, even when
                // its own npsn is not positive; each entry is built with the context's loginType.
                if (linkWithSNS == null || linkWithSNS.get(user.memID) == null) {
                    out2.result.invites.add(NXToyAuthManager.a(this.context.manager, user, npsn, this.context.loginType));
                }
            }
        }
        out2.result.hasNext = this.hasNext ? 1 : 0;
        this.context.listener.onResult(out2);
    }
}
