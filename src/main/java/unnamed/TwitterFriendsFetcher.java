/*
 * Fetches one page of up to 100 accounts the Twitter user follows, starting at the cursor stored
 * in NPTwitter, and reports them to the listener as NPAuthUser entries. After each successful
 * page, the stored cursor moves to the next page, or is set to -1 when none remains, so repeated
 * runs walk the list page by page. IllegalStateException and TwitterException are both reported
 * with the friends failure code, hasNext false and a null list.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import java.util.ArrayList;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthUser;
import kr.co.callalin.android.sns.twitter.NPTwitter;

import twitter4j.PagableResponseList;
import twitter4j.TwitterException;
import twitter4j.User;

public class TwitterFriendsFetcher implements Runnable {
    final NPTwitter twitter;
    final NPAuthFriendsListener listener;
    
    public TwitterFriendsFetcher(NPTwitter twitter, NPAuthFriendsListener listener) {
        this.twitter = twitter;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        try {
            // getID returns the user ID as a string, which is parsed to long for the API call; 100
            // is the page size.
            PagableResponseList<User> friends = NPTwitter.getTwitterClient(this.twitter).getFriendsList(Long.parseLong(this.twitter.getID()), NPTwitter.getFriendsCursor(this.twitter), 100);
            ArrayList<NPAuthUser> users = new ArrayList<>();
            
            for(int i = 0; i < friends.size(); ++i) {
                User friend = friends.get(i);
                NPAuthUser user = new NPAuthUser();
                // Numeric IDs are stored as strings, so 12345 becomes "12345".
                user.memID = "" + friend.getId();
                user.name = friend.getName();
                user.accountName = friend.getScreenName();
                user.pictureURL = friend.getProfileImageURL();
                users.add(user);
            }
            
            // remember where the next page starts, -1 when there is none
            if(friends.hasNext()) {
                NPTwitter.setFriendsCursor(this.twitter, friends.getNextCursor());
            }
            else {
                NPTwitter.setFriendsCursor(this.twitter, -1L);
            }
            
            this.listener.onResult(0, "", friends.hasNext(), users);
        }
        catch(IllegalStateException e) {
            this.listener.onResult(NXToyErrorCode.TWITTER_GET_FRIENDS_FAIL.getCode(), e.toString(), false, null);
        }
        catch(TwitterException e) {
            this.listener.onResult(NXToyErrorCode.TWITTER_GET_FRIENDS_FAIL.getCode(), e.toString(), false, null);
        }
    }
}
