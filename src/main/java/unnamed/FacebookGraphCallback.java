/*
 * Turns a Facebook Graph API response about the current user into a Bundle for an NPAuthListener.
 * When the response has no error and carries a JSON object, it extracts the picture URL, gender,
 * age range and several profile strings. It then adds the access token from NPFacebook and reports
 * code 0. Otherwise it maps the Graph error to one of three error codes, logging the user out of
 * Facebook first when the code is 190. The listener is optional on both paths.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookGraphCallback implements GraphRequest.Callback {
	final NPFacebook facebook;
	final Context context;
	final NPAuthListener listener;
	
	public FacebookGraphCallback(NPFacebook facebook, Context context, NPAuthListener listener){
		this.facebook = facebook;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onCompleted(GraphResponse response) {
		if (response.getError() == null && response.getJSONObject() != null) {
			JSONObject graphObject = response.getJSONObject();
			NXLog.debug("graphObject = " + graphObject.toString());
			NXLog.debug("ACCESSTOKEN [hidden]");
			Bundle result = new Bundle();

			String pictureUrl = "";

			// A failure anywhere along picture.data.url, such as a missing key, stores an empty
			// string instead. On the success path KEY_PICTURE_URL is therefore always present.
			try {
				JSONObject pictureObject = graphObject.getJSONObject("picture").getJSONObject("data");
				pictureUrl = pictureObject.getString("url");

				result.putString("KEY_PICTURE_URL", pictureUrl);
			} catch (Exception e) {
				result.putString("KEY_PICTURE_URL", "");
			}

			// "male" maps to 0, "female" to 1, any other string to 2, and 3 if getString throws.
			// When the field is absent, KEY_GENDER is not put at all.
			if (graphObject.has("gender")) {
				try {
					String gender = graphObject.getString("gender");
					if (gender.equals("male"))
						result.putInt("KEY_GENDER", 0);
					else if (gender.equals("female"))
						result.putInt("KEY_GENDER", 1);
					else
						result.putInt("KEY_GENDER", 2);
				} catch (JSONException e) {
					result.putInt("KEY_GENDER", 3);
				}
			}

			// Each bound is put only when age_range has it. A failure reading min stores 0, but a
			// failure reading max stores nothing. For example, {"min":21} yields KEY_AGERANGE_MIN
			// 21 and no KEY_AGERANGE_MAX.
			if (graphObject.has("age_range")) {
				try {
					if (graphObject.getJSONObject("age_range").has("min")) {
						result.putInt("KEY_AGERANGE_MIN", graphObject.getJSONObject("age_range").getInt("min"));
					}
				} catch (JSONException e) {
					result.putInt("KEY_AGERANGE_MIN", 0);
				}
				
				try {
					if (graphObject.getJSONObject("age_range").has("max")) {
						result.putInt("KEY_AGERANGE_MAX", graphObject.getJSONObject("age_range").getInt("max"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			// optString returns an empty string for a missing field, so these keys are always
			// present, though possibly empty.
			result.putString("KEY_EMAIL", graphObject.optString("email"));
			result.putString("KEY_ID", graphObject.optString("id"));
			result.putString("KEY_PERSON_NAME", graphObject.optString("name"));
			result.putString("KEY_BIRTHDAY", graphObject.optString("birthday"));
			result.putString("KEY_FIRSTNAME", graphObject.optString("first_name"));
			result.putString("KEY_MIDDLENAME", graphObject.optString("middle_name"));
			result.putString("KEY_LASTNAME", graphObject.optString("last_name"));
			// The token comes from NPFacebook for the given context, not from the Graph response.
			result.putString("KEY_ACCESSTOKEN", facebook.getAccessToken(context));
			result.putString("KEY_FB_BIZ_TOKEN", graphObject.optString("token_for_business"));
			
			if(listener!=null){
				listener.onResult(0, "", result);
			}
	        
		} else {
			FacebookRequestError error = response.getError();
			if (listener != null) {
				// Code 190 with subcode 434 maps to the withdrawal code, and any other 190 maps to
				// the Graph API failure code. Both log out of Facebook before reporting. The
				// message is the exception text when there is one, else a fallback such as "190
				// error".
				if(error.getErrorCode() == 190 && error.getSubErrorCode() == 434){
					facebook.logout(context, null);
					listener.onResult(NXToyErrorCode.FACEBOOK_WITHDRAWAL_USER.getCode(), (error.getException()!=null) ? error.getException().toString() : "190:434 error", null);
				} else if(error.getErrorCode() == 190){
					facebook.logout(context, null);
					listener.onResult(NXToyErrorCode.FACEBOOK_GRAPHAPI_FAIL.getCode(), (error.getException()!=null) ? error.getException().toString() : "190 error", null);
				} else {
					// Any other code reports the unknown-error code. Without an exception the
					// message is built from the code, so code 100 gives "100 error".
					listener.onResult(NXToyErrorCode.FACEBOOK_UNKNOWN_ERR.getCode(), (error.getException()!=null) ? error.getException().toString() : "" + error.getErrorCode() + " error", null);
				}
				
			}
		}
	}

}
