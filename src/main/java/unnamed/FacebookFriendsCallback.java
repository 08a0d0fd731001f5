/*
 * Handles one page of a Graph API friends response and reports it to an NPAuthFriendsListener. On
 * a Graph error it reports a failure, and error code 190 also logs the user out first. Otherwise
 * it stores the next-page cursor on the NPFacebook instance with setFriendsCursor, or clears it
 * when there is none. It then turns each entry of the data array into an NPAuthUser. The hasMore
 * flag sent with the list is simply whether that stored cursor is non-null after this response.
 */
package unnamed;

import android.content.Context;

import com.facebook.FacebookRequestError;
import com.facebook.GraphResponse;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import java.util.ArrayList;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthUser;
import kr.co.callalin.android.sns.facebook.NPFacebook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookFriendsCallback implements com.facebook.GraphRequest.Callback {

    final NPFacebook facebook;
    final NPAuthFriendsListener listener;
    final Context context;

    public FacebookFriendsCallback(NPFacebook facebook, NPAuthFriendsListener listener, Context context) {
        this.facebook = facebook;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        // The description is the exception text when there is one, otherwise for example "190
        // error".
        if (null != response.getError()) {
            FacebookRequestError error = (FacebookRequestError) response.getError();
            // The listener is null-checked only on this error path; the later paths call it
            // directly.
            if (null != listener) {
                if (error.getErrorCode() == 190) {
                    facebook.logout(this.context, null);
                    listener.onResult(NXToyErrorCode.FACEBOOK_GRAPHAPI_FAIL.getCode(), null != error.getException() ? error.getException().toString() : (error.getErrorCode() + " error"), false, null);
                } else {
                    listener.onResult(NXToyErrorCode.FACEBOOK_UNKNOWN_ERR.getCode(), null != error.getException() ? error.getException().toString() : (error.getErrorCode() + " error"), false, null);
                }
            }
            return;
        }

        // GraphObject
        JSONObject jsonObject = response.getJSONObject();
        NXLog.debug("facebook get friend " + response.getJSONObject().toString());

        // next cursor 파싱
        try {
            // getString and getJSONObject throw JSONException when paging or next is absent, which
            // is the last-page case; the catch below clears the cursor.
            String cursor_next = (String) jsonObject.getJSONObject("paging").getString("next");
            // For example, a next URL ending in "&limit=25&after=abc" stores "abc". If "after="
            // were absent, indexOf gives -1 and the substring would start at index 5.
            if (cursor_next != null) {
                // keep only the cursor value that follows "after=" in the next-page URL
                NPFacebook.setFriendsCursor(facebook, cursor_next.substring(cursor_next.indexOf("after=") + "after=".length()));
            }
        } catch (JSONException e) {
            // Without a cursor, hasMore at the end becomes false.
            NPFacebook.setFriendsCursor(facebook, null);
        } catch (Throwable e) {
            // Any other failure while reading the cursor is printed and also clears the cursor.
            e.printStackTrace();
            NPFacebook.setFriendsCursor(facebook, null);
        }

        JSONArray dataArray;
        try {
            // A missing data key throws here and goes to the catch. Both exits clear the cursor
            // and report an unknown error with no list.
            dataArray = (JSONArray) jsonObject.getJSONArray("data");
            if (dataArray == null) {
                NXLog.debug("dataArray object not found");
                NPFacebook.setFriendsCursor(facebook, null);
                listener.onResult(NXToyErrorCode.FACEBOOK_UNKNOWN_ERR.getCode(), "data object is null", false, null);
                return;
            }
            NXLog.debug("List Size " + dataArray.length());
        } catch (JSONException e) {
            NXLog.debug("dataArray object not found");
            NPFacebook.setFriendsCursor(facebook, null);
            listener.onResult(NXToyErrorCode.FACEBOOK_UNKNOWN_ERR.getCode(), e.toString(), false, null);
            return;
        }

        JSONObject jsonFriend;
        ArrayList<NPAuthUser> npaAuthUserList = new ArrayList<NPAuthUser>();
        NPAuthUser npAuthUser;
        // Each entry needs a picture.data object; an entry without one throws and is skipped. A
        // missing name or id only becomes an empty string through optString.
        for (int index = 0; index < dataArray.length(); index++) {
            try {
                jsonFriend = (JSONObject) dataArray.getJSONObject(index);
                npAuthUser = new NPAuthUser();
                npAuthUser.name = jsonFriend.optString("name");
                npAuthUser.memID = jsonFriend.optString("id");
                npAuthUser.pictureURL = jsonFriend.getJSONObject("picture").getJSONObject("data").optString("url");
                npaAuthUserList.add(npAuthUser);
            } catch (JSONException e) {
                continue;
            }
        }
        // For example, three parsed friends plus a stored cursor give (0, "", true, list of 3).
        listener.onResult(0, "", NPFacebook.getFriendsCursor(facebook) != null, npaAuthUserList );
    }
}
