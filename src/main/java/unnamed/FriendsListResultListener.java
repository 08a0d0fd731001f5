/*
 * Builds the friends result from the server's NPSN lookup. Server errors are passed on as an
 * NXToyFriendsResult tagged GetFriends. Otherwise the npsn list must match the friend list in
 * length. Each friend with a nonzero npsn becomes an NXToyUserInfo, followed by one copy for every
 * extra npsn listed under its memID in linkWithSNS. The result, with invites left empty and
 * hasNext carried over as 1 or 0, goes to the parent's listener.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyUserInfo;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kr.co.callalin.android.sns.NPAuthUser;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyFriendsResult;
import kr.co.callalin.npaccount.auth.result.NXToyNPSNsResult;

class FriendsListResultListener implements NXToyRequestListener {
    final FriendsFetchListener parent;
    /**
     * Raw list of NPAuthUser, in the same order as the memIDs sent to the server.
     */
    final List users;
    final boolean hasNext;

    FriendsListResultListener(FriendsFetchListener parent, List users, boolean hasNext) {
        this.parent = parent;
        this.users = users;
        this.hasNext = hasNext;
    }

    @Override // com.callalin.core.requestpostman.interfaces.NXToyRequestListener
    public void onComplete(NXToyResult result) {
        NXLog.debug(result.toString());
        if (result.errorCode != 0) {
            NXToyFriendsResult out = new NXToyFriendsResult(result.errorCode, result.errorText, result.errorDetail);
            out.requestTag = NXToyRequestTag.GetFriends.getValue();
            this.parent.listener.onResult(out);
            return;
        }
        NXToyNPSNsResult npsnsResult = (NXToyNPSNsResult) result;
        Map<String, List<Long>> linkWithSNS = npsnsResult.result.linkWithSNS;
        ArrayList<Long> npsns = (ArrayList) npsnsResult.result.npSNs;
        NXToyFriendsResult out2 = new NXToyFriendsResult();
        out2.requestTag = NXToyRequestTag.GetFriends.getValue();
        out2.result.friends = new ArrayList<>();
        out2.result.invites = new ArrayList<>();
        // Pairing is by index, so on a length mismatch the whole page fails with
        // GET_FRIENDS_FAILED and no friends are returned.
        if (npsns.size() != this.users.size()) {
            NXLog.error("mismatch friend size from server");
            NXToyFriendsResult error = new NXToyFriendsResult(NXToyErrorCode.GET_FRIENDS_FAILED.getCode(), NXToyAuthManager.b(this.parent.authManager).getString(R.string.npres_mismatch_friend_size), "");
            this.parent.listener.onResult(error);
            return;
        }
        for (int i = 0; i < npsns.size(); i++) {
            long npsn = npsns.get(i).longValue();
            // Friends whose npsn is 0 are left out; any other value, including a negative one, is
            // added.
            if (npsn != 0) {
                NPAuthUser user = (NPAuthUser) this.users.get(i);
                NXToyUserInfo userInfo = NXToyAuthManager.a(this.parent.authManager, user, npsn, this.parent.serviceCode);
                out2.result.friends.add(userInfo);
                List<Long> linkWithSNSNpsns;
                // Example: a friend with npsn 5 whose memID maps to [7, 9] in linkWithSNS yields
                // three entries with npsn 5, 7 and 9, the last two copied from the first.
                if (linkWithSNS != null && (linkWithSNSNpsns = linkWithSNS.get(user.memID)) != null) {
                    Iterator<Long> it = linkWithSNSNpsns.iterator();
                    while (it.hasNext()) {
                        long linkWithSNSNpsn = it.next().longValue();
                        NXToyUserInfo userInfo2 = new NXToyUserInfo();
                        userInfo2.copyFrom(userInfo);
                        userInfo2.npsn = linkWithSNSNpsn;
                        out2.result.friends.add(userInfo2);
                    }
                }
            }
        }
        out2.result.hasNext = this.hasNext ? 1 : 0;
        this.parent.listener.onResult(out2);
    }
}
