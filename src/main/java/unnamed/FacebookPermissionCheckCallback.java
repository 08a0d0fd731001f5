/*
 * Checks a Graph API permissions response for one named permission and reports 0 to the
 * NPAuthListener only when that permission's entry has status "granted". A request error passes
 * the Graph error code and its text straight through. An empty or unreadable data array reports a
 * permission-check error, and a missing or non-granted entry reports not-granted.
 */
package unnamed;

import com.facebook.GraphResponse;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookPermissionCheckCallback implements com.facebook.GraphRequest.Callback {
    final NPFacebook facebook;
    final NPAuthListener listener;
    final String permission;

    public FacebookPermissionCheckCallback(NPFacebook facebook, NPAuthListener listener, String permission) {
        this.facebook = facebook;
        this.listener = listener;
        this.permission = permission;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        if (null != response.getError()) {
            // The raw Graph error code becomes the result code, so for example 190 reaches the
            // listener unchanged; FacebookFriendsRequester treats 190 specially.
            listener.onResult(response.getError().getErrorCode(), response.getError().toString(), null);
            return;
        }

        try {
            NXLog.debug("facebook permissions = " + response.getJSONObject().toString());
            JSONArray userPermissions = response.getJSONObject().getJSONArray("data");

            if (userPermissions == null || userPermissions.length() == 0) {
                listener.onResult(NXToyErrorCode.FACEBOOK_PERM_CHECK_ERROR.getCode(), "data is null or empty", null);
                return;
            }

            JSONObject userPermission = null;
            // The loop stops at the first entry whose name matches. userPermission is reset to
            // null after each mismatch, so it stays null when nothing matches. For example,
            // searching for "user_friends" in a list holding only "email" ends with null and
            // reports not granted.
            for (int i = 0; i < userPermissions.length(); i++) {
                userPermission = userPermissions.getJSONObject(i);
                if (permission.equals(userPermission.optString("permission"))) {
                    break;
                } else {
                    userPermission = null;
                }
            }

            // optString gives "" for a missing status, and "" does not count as "granted".
            if (null != userPermission && userPermission.optString("status").equals("granted")) {
                listener.onResult(0, "", null);
            } else {
                listener.onResult(NXToyErrorCode.FACEBOOK_PERM_NOT_GRANTED.getCode(), permission + " not granted", null);
            }
        } catch (JSONException e) {
            // A malformed entry or a missing data key lands here and is reported as a
            // permission-check error.
            e.printStackTrace();
            listener.onResult(NXToyErrorCode.FACEBOOK_PERM_CHECK_ERROR.getCode(), e.toString(), null);
        }
    }
}
