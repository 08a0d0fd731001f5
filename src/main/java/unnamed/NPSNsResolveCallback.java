/*
 * Second stage of FriendsFetchCallback2. It receives the server's NPSN list for the SNS users and
 * sorts the users into friends (non-zero NPSN) and invites (zero NPSN), filtered by the parent's
 * friendType. A server error is passed on with its own code, text and detail. A list whose size
 * differs from users ends as GET_FRIENDS_FAILED.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyUserInfo;
import com.callalin.core.util.NXNetworkUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.android.sns.NPAuthUser;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyFriendsResult;
import kr.co.callalin.npaccount.auth.result.NXToyNPSNsResult;

/** 친구 NPSN 조회 응답 */
class NPSNsResolveCallback implements NXToyRequestListener {
    final FriendsFetchCallback2 parent;
    final List users;

    NPSNsResolveCallback(FriendsFetchCallback2 parent, List users) {
        this.parent = parent;
        this.users = users;
    }

    @Override
    public void onComplete(NXToyResult result) {
        NXLog.debug(result.toString());
        if (result.errorCode == 0) {
            NXToyNPSNsResult npsnsResult = (NXToyNPSNsResult) result;
            NXToyFriendsResult friendsResult = new NXToyFriendsResult();
            friendsResult.result.friends = new ArrayList<NXToyUserInfo>();
            friendsResult.result.invites = new ArrayList<NXToyUserInfo>();

            // The cast assumes npSNs is an ArrayList, with entries in the same order as the member
            // IDs that were sent.
            ArrayList<Long> npsns = (ArrayList<Long>) npsnsResult.result.npSNs;
            // Guards the index pairing below; for example, 3 users with 2 NPSNs gives an error
            // instead of wrongly matched entries.
            if (npsns.size() != users.size()) {
                NXLog.error("mismatch friend size from server");
                // The error result is created through NXNetworkUtil.makeErrorResult as an
                // NXToyNPSNsResult, with an empty detail.
                parent.listener.onResult(NXNetworkUtil.makeErrorResult(
                        NXToyErrorCode.GET_FRIENDS_FAILED.getCode(),
                        NXToyAuthManager.b(parent.manager).getString(R.string.npres_mismatch_friend_size),
                        "", NXToyNPSNsResult.class));
                return;

            } else {
                for (int i = 0; i < npsns.size(); i++) {
                    Long resultNPSN = npsns.get(i);
                    // With NPSNs [12, 0, 5], "friends" keeps users 0 and 2 as friends, "invites"
                    // keeps only user 1 as an invite, and any other type keeps all three. A
                    // negative NPSN passes both filters and ends up in friends.
                    if ("friends".equalsIgnoreCase(parent.friendType) && resultNPSN.longValue() == 0) {
                        continue;
                    }
                    if ("invites".equalsIgnoreCase(parent.friendType) && resultNPSN.longValue() > 0) {
                        continue;
                    }

                    NPAuthUser user = (NPAuthUser) users.get(i);
                    NXToyUserInfo userInfo = NXToyAuthManager.a(parent.manager, user, resultNPSN.longValue(), parent.loginType);
                    // The same zero test decides the list: 0 goes to invites and any other value
                    // goes to friends.
                    if (resultNPSN.longValue() == 0) {
                        friendsResult.result.invites.add(userInfo);
                    } else {
                        friendsResult.result.friends.add(userInfo);
                    }
                }

                parent.listener.onResult(friendsResult);
            }
        } else {
            // The server's own code, text and detail are carried into a friends result.
            NXToyFriendsResult friendsResult = new NXToyFriendsResult(result.errorCode, result.errorText, result.errorDetail);
            parent.listener.onResult(friendsResult);
        }
    }
}
