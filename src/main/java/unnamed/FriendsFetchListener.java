/*
 * Handles a page of friends from the social SDK by asking the server which of them have NPSNs. An
 * SDK error is reported at once as an NXToyFriendsResult tagged GetFriends. Otherwise it collects
 * each friend's memID in order and posts an NXToyGetNPSNsRequest, leaving
 * FriendsListResultListener to match the reply back to the same friend list and hasNext flag.
 */
package unnamed;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthUser;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.request.NXToyGetNPSNsRequest;
import kr.co.callalin.npaccount.auth.result.NXToyFriendsResult;
import kr.co.callalin.toy.listener.NPListener;

public class FriendsFetchListener implements NPAuthFriendsListener {
    final NXToyAuthManager authManager;
    final NPListener listener;
    final int serviceCode;

    public FriendsFetchListener(NXToyAuthManager authManager, NPListener listener, int serviceCode) {
        this.authManager = authManager;
        this.listener = listener;
        this.serviceCode = serviceCode;
    }

    @Override // kr.co.callalin.android.sns.NPAuthFriendsListener
    public void onResult(int errorCode, String errorText, boolean hasNext, List<NPAuthUser> npAuthFriends) {
        if (errorCode != 0) {
            NXToyFriendsResult out = new NXToyFriendsResult(errorCode, NXToyAuthManager.b(this.authManager).getString(R.string.npres_get_friend_failed), errorText);
            out.requestTag = NXToyRequestTag.GetFriends.getValue();
            this.listener.onResult(out);
            return;
        }
        // The memIDs keep the friend list's order, which the result listener relies on to pair
        // each returned npsn with its friend by index.
        ArrayList<String> memIds = new ArrayList<>();
        for (NPAuthUser user : npAuthFriends) {
            memIds.add(user.memID);
        }
        FriendsListResultListener callback = new FriendsListResultListener(this, npAuthFriends, hasNext);
        // The session's service ID is parsed as an int; a non-numeric value throws
        // NumberFormatException here, before any request is posted.
        NXToyGetNPSNsRequest request = new NXToyGetNPSNsRequest(this.serviceCode, memIds, Integer.parseInt(NXToyAuthManager.a(this.authManager).getSession().getServiceId()));
        NXToyRequestPostman.getInstance().postRequest(request, callback);
    }
}
