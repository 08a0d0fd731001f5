/*
 * Converts a friends-list callback into an NXToyMapResult tagged GetFriends for the caller's
 * listener, which must be non-null on both paths.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.npaccount.R;

import java.util.List;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthUser;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyMapResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Friends List return listener
 */
public class FriendsListListener implements NPAuthFriendsListener {
    final NPAccount account;
    final NPListener listener;

    public FriendsListListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }


    @Override
    public void onResult(int resultCode, String errorMessage, boolean hasNext, List<NPAuthUser> users) {
        if (resultCode!=0 ) {
            // On failure the text comes from the npres_get_friend_failed string resource, read
            // through NPAccount.h, and the plugin's own message goes into the detail.
            NXToyMapResult result = new NXToyMapResult(resultCode,
                    NPAccount.h(account).getString(R.string.npres_get_friend_failed), errorMessage);
            result.requestTag = NXToyRequestTag.GetFriends.getValue();

            listener.onResult(result);
        } else {
            NXToyMapResult result= new NXToyMapResult();
            result.requestTag= NXToyRequestTag.GetFriends.getValue();

            // On success the map holds the user list under friends and the paging flag under
            // hasNext as an int: true becomes 1, false becomes 0.
            result.result.put( "friends", users );
            result.result.put( "hasNext", hasNext?1:0 );

            listener.onResult( result );
        }
    }
}
