/*
 * Parses a page of the user's friends, delivered as a GraphJSONArrayCallback, and reports it
 * through the listener of the FacebookFriendsRequester that created it. It uses that requester's
 * facebook, context and listener fields. It stores the next-page cursor with setMyFriendsCursor,
 * and the requester's next call reads that cursor and sends it as the after parameter. Graph error
 * code 190 logs the user out before reporting. Each friend becomes an NPAuthUser holding id, name,
 * birthday, picture URL, gender, age range and first and last name.
 */
package unnamed;

import com.facebook.FacebookRequestError;
import com.facebook.GraphResponse;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import java.util.ArrayList;

import kr.co.callalin.android.sns.NPAuthUser;
import kr.co.callalin.android.sns.facebook.NPFacebook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FacebookFriendsParseCallback implements com.facebook.GraphRequest.GraphJSONArrayCallback {
    /**
     * This is the only state the callback holds; everything else comes from the requester's
     * fields.
     */
    final FacebookFriendsRequester requester;

    FacebookFriendsParseCallback(FacebookFriendsRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onCompleted(JSONArray dataArray, GraphResponse response) {
        if (null != response.getError()) {
            FacebookRequestError error = (FacebookRequestError) response.getError();
            // The error is reported only when the requester has a listener. The description is the
            // exception text, or for example "190 error" when there is no exception.
            if (null != requester.listener) {
                if (error.getErrorCode() == 190) {
                    requester.facebook.logout(requester.context, null);
                    requester.listener.onResult(NXToyErrorCode.FACEBOOK_GRAPHAPI_FAIL.getCode(), null != error.getException() ? error.getException().toString() : (error.getErrorCode() + " error"), false, null);
                } else {
                    requester.listener.onResult(NXToyErrorCode.FACEBOOK_UNKNOWN_ERR.getCode(), null != error.getException() ? error.getException().toString() : (error.getErrorCode() + " error"), false, null);
                }
            }
        } else {
            JSONObject jsonObject = response.getJSONObject();
            NXLog.debug("facebook get friend " + response.getJSONObject().toString());
            // The log prints "none" when dataArray is null.
            NXLog.debug("List Size " + (null != dataArray ? dataArray.length() : "none"));

            // next cursor 파싱
            try {
                // A missing paging or next key throws JSONException, which marks the last page;
                // the catch below clears the cursor.
                String cursor_next = (String) jsonObject.getJSONObject("paging").getString("next");
                // For example, a next URL ending in "&after=abc" stores "abc". Without "after=",
                // indexOf gives -1 and the substring starts at index 5.
                if (cursor_next != null) {
                    // keep only the cursor value that follows "after=" in the next-page URL
                    NPFacebook.setMyFriendsCursor(requester.facebook, cursor_next.substring(cursor_next.indexOf("after=") + "after=".length()));
                }
            } catch (JSONException e) {
                NPFacebook.setMyFriendsCursor(requester.facebook, null);
            } catch (Throwable e) {
                e.printStackTrace();
                // Any other failure while reading the cursor is printed and also clears it.
                NPFacebook.setMyFriendsCursor(requester.facebook, null);
            }

            JSONObject jsonFriend;
            ArrayList<NPAuthUser> npaAuthUserList = new ArrayList<NPAuthUser>();
            NPAuthUser npAuthUser;
            // Only entries that are not JSON objects are skipped. Every field after that is read
            // defensively, so one bad field never drops a friend.
            for (int index = 0; index < dataArray.length(); index++) {
                try {
                    jsonFriend = (JSONObject) dataArray.getJSONObject(index);
                } catch (JSONException e) {
                    continue;
                }
                NXLog.debug(jsonFriend.toString());
                npAuthUser = new NPAuthUser();

                npAuthUser.memID = jsonFriend.optString("id");
                npAuthUser.birthDay = jsonFriend.optString("birthday");
                npAuthUser.name = jsonFriend.optString("name");
                try {
                    // If any level of picture.data.url is missing, pictureURL becomes an empty
                    // string rather than null.
                    npAuthUser.pictureURL = jsonFriend.getJSONObject("picture").getJSONObject("data").getString("url");
                } catch (Exception e) {
                    npAuthUser.pictureURL = "";
                }

                // Gender is left unset when the key is absent. Otherwise "male" gives 0, "female"
                // gives 1, any other string gives 2, and 3 is used only if getString throws.
                if (jsonFriend.has("gender")) {
                    try {
                        String gender = jsonFriend.getString("gender");
                        if (gender.equals("male")) {
                            npAuthUser.gender = 0;
                        } else if (gender.equals("female")) {
                            npAuthUser.gender = 1;
                        } else {
                            npAuthUser.gender = 2;
                        }

                    } catch (JSONException e) {
                        npAuthUser.gender = 3;
                    }
                }
                // min and max are read separately, and a failure falls back to 0 for that bound
                // only. For example, {"min":21} sets agerangeMin to 21 and leaves agerangeMax
                // unset.
                if (jsonFriend.has("age_range")) {
                    try {
                        if (jsonFriend.getJSONObject("age_range").has("min")) {
                            npAuthUser.agerangeMin = jsonFriend.getJSONObject("age_range").getInt("min");
                        }

                    } catch (JSONException e) {
                        npAuthUser.agerangeMin = 0;
                    }
                    try {
                        if (jsonFriend.getJSONObject("age_range").has("max")) {
                            npAuthUser.agerangeMax = jsonFriend.getJSONObject("age_range").getInt("max");
                        }

                    } catch (JSONException e) {
                        npAuthUser.agerangeMax = 0;
                    }
                }
                // id and name are read a second time with the same optString calls, so they keep
                // the values set above.
                npAuthUser.memID = jsonFriend.optString("id");
                npAuthUser.name = jsonFriend.optString("name");
                npAuthUser.firstName = jsonFriend.optString("first_name");
                npAuthUser.lastName = jsonFriend.optString("last_name");
                npaAuthUserList.add(npAuthUser);
            }
            NXLog.debug(npaAuthUserList.toString());
            // hasMore is true exactly when this response stored a cursor. The listener is called
            // here without a null check.
            requester.listener.onResult(0, "", null != NPFacebook.getMyFriendsCursor(requester.facebook), npaAuthUserList);
        }
    }
}
