/*
 * First stage of a friend lookup that sorts SNS users into friends and invites. On an SNS error it
 * reports GET_FRIENDS_FAILED to the listener at once. Otherwise it posts the users' member IDs in
 * an NXToyGetNPSNsRequest and leaves the sorting to NPSNsResolveCallback, which reads manager,
 * listener, friendType and loginType back from this object.
 */
package unnamed;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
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

public class FriendsFetchCallback2 implements NPAuthFriendsListener {
    final NXToyAuthManager manager;
    final NPListener listener;
    /**
     * "friends" or "invites" (case-insensitive) limits NPSNsResolveCallback to one list; any other
     * value keeps both lists.
     */
    final String friendType;
    final int loginType;

    public FriendsFetchCallback2(NXToyAuthManager authmanager, NPListener listener, String friendType, int loginType) {
        this.manager = authmanager;
        this.listener = listener;
        this.friendType = friendType;
        this.loginType = loginType;
    }

    @Override
    public void onResult(int code, String message, boolean hasNext, List<NPAuthUser> users) {
        if (code != 0) {
            NXToyFriendsResult result = new NXToyFriendsResult(NXToyErrorCode.GET_FRIENDS_FAILED.getCode(),
                    NXToyAuthManager.b(this.manager).getString(R.string.npres_get_friend_failed), message);
            result.requestTag = NXToyRequestTag.GetFriends.getValue();
            this.listener.onResult(result);
            return;
        }

        // The IDs keep the order of users, because NPSNsResolveCallback pairs the server's NPSN
        // list with users by index.
        ArrayList<String> gamerIds = new ArrayList<>();
        for (NPAuthUser user : users) {
            gamerIds.add(user.memID);
        }

        NPSNsResolveCallback callback = new NPSNsResolveCallback(this, users);

        NXToyGetNPSNsRequest request = new NXToyGetNPSNsRequest(
                this.loginType, gamerIds,
                Integer.parseInt(NXToyAuthManager.a(this.manager).getSession().getServiceId())
        );

        NXToyRequestPostman.getInstance().postRequest(request, callback);
    }
}
