/*
 * Turns an SNS friend-list reply into an NXToyFriendsResult for the waiting NPListener. An SNS
 * error becomes GET_FRIENDS_FAILED, with a localized text and the SNS message as detail. For the
 * Facebook login type, every returned user goes into invites and the result is delivered at once.
 * For any other login type, the users' member IDs go to the server in an NXToyGetNPSNsRequest, and
 * InviteFriendsResultListener receives the reply together with the users and hasNext.
 */
package unnamed;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.session.model.NXToyUserInfo;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthUser;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.request.NXToyGetNPSNsRequest;
import kr.co.callalin.npaccount.auth.result.NXToyFriendsResult;
import kr.co.callalin.toy.listener.NPListener;

public class FacebookFriendsCallback2 implements NPAuthFriendsListener {
    final NXToyAuthManager manager;
    final NPListener listener;
    final int loginType;

    public FacebookFriendsCallback2(NXToyAuthManager authmanager, NPListener listener, int loginType) {
        this.manager = authmanager;
        this.listener = listener;
        this.loginType = loginType;
    }

    @Override
    public void onResult(int code, String message, boolean hasNext, List<NPAuthUser> users) {
        NXToyFriendsResult friendsResult;
        if (code != 0) {
            friendsResult = new NXToyFriendsResult(
                    NXToyErrorCode.GET_FRIENDS_FAILED.getCode(),
                    NXToyAuthManager.b(this.manager).getString(R.string.npres_get_friend_failed), message);
            // The GetFriends tag is set on the error result here and on the Facebook result below.
            friendsResult.requestTag = NXToyRequestTag.GetFriends.getValue();
            this.listener.onResult(friendsResult);
            return;
        }

        // The IDs keep the same order as users.
        ArrayList<String> gamerIds = new ArrayList<>();
        for (NPAuthUser user : users) {
            gamerIds.add(user.memID);
        }

        if (this.loginType == NXToyLoginType.LoginTypeFaceBook.getValue()) {
            friendsResult = new NXToyFriendsResult();
            friendsResult.requestTag = NXToyRequestTag.GetFriends.getValue();
            friendsResult.result.friends = new ArrayList<NXToyUserInfo>();
            friendsResult.result.invites = new ArrayList<NXToyUserInfo>();

            for (int i = 0; i < users.size(); i++) {
                NPAuthUser user = (NPAuthUser) users.get(i);
                // Every user gets NPSN 0L, the value that NPSNsResolveCallback files under
                // invites; here all users land in invites and friends stays an empty list.
                NXToyUserInfo userInfo = NXToyAuthManager.a(this.manager, user, 0L, this.loginType);
                friendsResult.result.invites.add(userInfo);
            }

            // hasNext is stored as an int flag: true becomes 1 and false becomes 0.
            friendsResult.result.hasNext = hasNext ? 1 : 0;
            this.listener.onResult(friendsResult);
            return;
        }

        InviteFriendsResultListener callback = new InviteFriendsResultListener(this, users, hasNext);
        NXToyGetNPSNsRequest request = new NXToyGetNPSNsRequest(
                this.loginType, gamerIds,
                Integer.parseInt(NXToyAuthManager.a(this.manager).getSession().getServiceId()));
        NXToyRequestPostman.getInstance().postRequest(request, callback);
    }
}
