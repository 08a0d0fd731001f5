/*
 * Acts as the NPAuthListener for an earlier step and, once that step succeeds, requests one page
 * of the user's friends. A result of 190 logs out and reports a Graph API failure, and any other
 * positive result is passed through with no list. A result of 0 or below starts a Graph request
 * for up to 100 friends with the listed fields. That request resumes after the stored my-friends
 * cursor when one exists. FacebookFriendsParseCallback receives the response, reads this object's
 * fields and updates that cursor.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;

public class FacebookFriendsRequester implements NPAuthListener {
    final NPFacebook facebook;
    final Context context;
    final NPAuthFriendsListener listener;

    public FacebookFriendsRequester(NPFacebook facebook, Context context, NPAuthFriendsListener listener) {
        this.facebook = facebook;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResult(int result, String description, Bundle response) {
        // 190 is tested before the general result > 0 case. It therefore gets the logout and the
        // Graph API failure code instead of being passed through.
        if (result == 190) {
            facebook.logout(context, null);
            listener.onResult(NXToyErrorCode.FACEBOOK_GRAPHAPI_FAIL.getCode(), description, false, null);
            return;
        }
        if (result > 0) {
            listener.onResult(result, description, false, null);
        } else {
            NXLog.debug("check permission complete. ");
            // The callback is given this requester so it can reach facebook, context and listener.
            GraphRequest request = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), new FacebookFriendsParseCallback(this));
            Bundle newparams = new Bundle();
            newparams.putString("fields", "picture.height(100).width(100),id,first_name,last_name,birthday,email,link,name,gender,age_range");
            newparams.putString("limit", "100");
            // With no stored cursor the request starts from the first page.
            if (NPFacebook.getMyFriendsCursor(facebook) != null) {
                newparams.putString("after", NPFacebook.getMyFriendsCursor(facebook));
            }
            request.setParameters(newparams);

            // On the main thread the request runs asynchronously. On any other thread,
            // executeAndWait blocks until the response has been handled.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                request.executeAsync();
            } else {
                request.executeAndWait();
            }
        }
    }
}
