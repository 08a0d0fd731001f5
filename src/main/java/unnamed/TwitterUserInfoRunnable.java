/*
 * Looks up the logged-in Twitter user by the numeric ID stored on NPTwitter. It reports the ID,
 * screen name, profile image URL, a fixed gender value and the access token in a bundle. Every
 * failure logs the user out first and then reports an error. That error is
 * TWITTER_SHOW_USER_FAILED for IllegalStateException or any other exception, TWITTER_INVALID_TOKEN
 * for a rejected token, and otherwise the service's own error code.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.twitter.NPTwitter;

import twitter4j.TwitterException;
import twitter4j.User;

/**
 * Get NPTwitter User Info Runnable.
 */
public class TwitterUserInfoRunnable implements Runnable {
    final NPTwitter twitter;
    final NPAuthListener authListener;
    final Context context;

    public TwitterUserInfoRunnable(NPTwitter twitter, NPAuthListener authListener, Context context){
        this.twitter = twitter;
        this.authListener = authListener;
        this.context = context;
    }

    @Override
    public void run(){
        try {
            String id = this.twitter.getID();
            // Long.parseLong throws NumberFormatException for a null or non-numeric ID. That lands
            // in the last catch, so the user is logged out and TWITTER_SHOW_USER_FAILED is
            // reported.
            User mUser = NPTwitter.getTwitter(this.twitter).showUser(Long.parseLong(id));
            Bundle bundle = new Bundle();
            bundle.putString("KEY_ID", "" + mUser.getId());
            bundle.putString("KEY_PERSON_NAME", mUser.getScreenName());
            // Concatenating with an empty string turns a null URL into the text "null" instead of
            // failing.
            bundle.putString("KEY_PICTURE_URL", "" + mUser.getProfileImageURL());
            bundle.putInt("KEY_GENDER", 3);
            // Only the access token is included; unlike the login result, no secret token is added
            // here.
            bundle.putString("KEY_ACCESSTOKEN", NPTwitter.getAccessToken(this.twitter));
            if (this.authListener != null) {
                this.authListener.onResult(0, "", bundle);
            }

        }
        catch (IllegalStateException e){
            e.printStackTrace();

            // Log out on failure
            this.twitter.logout(this.context, null);

            if (this.authListener != null)
                this.authListener.onResult(NXToyErrorCode.TWITTER_SHOW_USER_FAILED.getCode(), e.toString(), null);
        }
        catch (TwitterException e) {
            e.printStackTrace();

            // Log out on failure
            this.twitter.logout(this.context, null);

            // The logout above runs whether or not an auth listener is present.
            if (this.authListener != null) {

                // Check the access token is valid
                if (e.getStatusCode() == 401 && e.getErrorCode() == 89) {
                    // Invalid or expired Access token
                    this.authListener.onResult(NXToyErrorCode.TWITTER_INVALID_TOKEN.getCode(), e.toString(), null);
                }
                else {

                    // The service's error code is passed unmapped, so it is not an NXToyErrorCode
                    // value.
                    this.authListener.onResult(e.getErrorCode(), e.toString(), null);
                }
            }
        } catch (Exception e) {
            // Also catches NumberFormatException from parsing the ID and any failure while
            // building the bundle.
            e.printStackTrace();
            // Log out on failure
            this.twitter.logout(this.context, null);
            if (this.authListener != null)
                this.authListener.onResult(NXToyErrorCode.TWITTER_SHOW_USER_FAILED.getCode(), e.toString(), null);
        }
    }
}
