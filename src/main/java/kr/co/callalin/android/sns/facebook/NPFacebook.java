/*
 * Wraps the Facebook SDK behind the NPAuthPlugin contract. Each login or dialog call first
 * registers its request code with NPActivityResultManager and a callback on the shared
 * callbackManager, and only then starts the screen, so the activity result can reach that
 * callback. Graph API reads go through graph, which adds a field list and an optional paging
 * cursor. The two cursor fields are the only paging state; the callbacks reach them through the
 * static accessors, and logout clears them. App events and purchases go straight to
 * AppEventsLogger, and JSON parameter text is turned into a Bundle by toBundle.
 */
package kr.co.callalin.android.sns.facebook;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.mdev.android.activity.NPActivityResultManager;
import kr.co.callalin.toy.listener.NPListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FacebookActivityResultForwarder;
import unnamed.FacebookActivityResultHandler;
import unnamed.FacebookAddPermissionCallback;
import unnamed.FacebookAppInviteActivityResultListener;
import unnamed.FacebookAppInviteCallback;
import unnamed.FacebookDeferredAppLinkCallback;
import unnamed.FacebookFriendsCallback;
import unnamed.FacebookFriendsRequester;
import unnamed.FacebookGameRequestActivityResultListener;
import unnamed.FacebookGameRequestCallback;
import unnamed.FacebookGenericActivityResultListener;
import unnamed.FacebookGraphCallback;
import unnamed.FacebookHighCodeActivityResultHandler;
import unnamed.FacebookLoginCallback;
import unnamed.FacebookPermissionCheckCallback;
import unnamed.FacebookShareCallback;
import unnamed.FacebookShareListenerCallback;
import unnamed.FacebookWritePermissionCallback;

/**
 * Facebook login plugin: sign-in, the user's info, token and friends through the Graph API, and
 * the share, app invite and game request dialogs, app events and the deferred app link. Results of
 * the Facebook screens come back through NPActivityResultManager to the callback manager.
 */
public class NPFacebook extends NPAuthPlugin {

	public static final String SERVICE_NAME = "facebook";

	/** Request codes of the Facebook screens: login, app invite, game request, share. */
	public static final int REQUEST_CODE_LOGIN = 64206;
	public static final int REQUEST_CODE_APP_INVITE = 65206;
	public static final int REQUEST_CODE_GAME_REQUEST = 65207;
	public static final int REQUEST_CODE_SHARE = 65208;

	/**
	 * Requested on every signIn; user_friends is the permission getMyFriends later checks before
	 * it asks for friends.
	 */
	private static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email", "user_friends");
	/**
	 * Field list for getUserInfo; picture.width(100).height(100) requests the picture at 100 by
	 * 100 pixels.
	 */
	private static final String USER_FIELDS = "id,name,first_name,middle_name,last_name,email,gender,birthday,age_range,picture.width(100).height(100),token_for_business";
	/**
	 * Friends get only id, name and the same 100 by 100 picture.
	 */
	private static final String FRIEND_FIELDS = "id,name,picture.width(100).height(100)";

	/**
	 * Created once per plugin, so every login and dialog callback is registered on the same
	 * instance that the accessor returns.
	 */
	private final CallbackManager callbackManager;
	/** Where the next page of getFriends starts; null before the first page and after the last. */
	private String friendsCursor;
	/** The same for getMyFriends. */
	private String myFriendsCursor;

	public NPFacebook(Context context) {
		super(context);
		callbackManager = CallbackManager.Factory.create();
	}

	// Accessors used by the callbacks
	public static CallbackManager getCallbackManager(NPFacebook facebook) {
		return facebook.callbackManager;
	}

	public static String getFriendsCursor(NPFacebook facebook) {
		return facebook.friendsCursor;
	}

	public static void setFriendsCursor(NPFacebook facebook, String cursor) {
		facebook.friendsCursor = cursor;
	}

	public static String getMyFriendsCursor(NPFacebook facebook) {
		return facebook.myFriendsCursor;
	}

	public static void setMyFriendsCursor(NPFacebook facebook, String cursor) {
		facebook.myFriendsCursor = cursor;
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public void login(Activity activity, NPAuthListener listener) {
		// login and signIn make the same request.
		signIn(activity, listener);
	}

	/**
	 * Signs in with the read permissions; the listener gets the user's id, token, email and
	 * business token.
	 */
	public void signIn(Activity activity, NPAuthListener listener) {
		// The handler is registered before the login call, so it is in place when the login
		// screen's result arrives under REQUEST_CODE_LOGIN.
		NPActivityResultManager.getInstance().registerActivityResultCallback(REQUEST_CODE_LOGIN, new FacebookHighCodeActivityResultHandler(this));
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this, activity, listener));
		LoginManager.getInstance().logInWithReadPermissions(activity, READ_PERMISSIONS);
	}

	/** Asks the signed-in user for one more read permission. */
	public void addPermission(Activity activity, String permission, NPAuthListener listener) {
		// Uses the login request code like signIn, because the extra permission is asked through
		// the login screen.
		NPActivityResultManager.getInstance().registerActivityResultCallback(REQUEST_CODE_LOGIN, new FacebookActivityResultForwarder(this));
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookAddPermissionCallback(this, listener));
		LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList(permission));
	}

	/** Asks the signed-in user for the permission to post. */
	public void requestPublishPermission(Activity activity, NPAuthListener listener) {
		// publish_actions goes through logInWithPublishPermissions, the SDK's separate login path
		// for write permissions.
		NPActivityResultManager.getInstance().registerActivityResultCallback(REQUEST_CODE_LOGIN, new FacebookGenericActivityResultListener(this));
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookWritePermissionCallback(this, listener));
		LoginManager.getInstance().logInWithPublishPermissions(activity, Collections.singletonList("publish_actions"));
	}

	@Override
	public void logout(Context context, NPAuthListener listener) {
		LoginManager.getInstance().logOut();
		// The cursors are reset so that the first friends request after a new login starts again
		// from the first page.
		friendsCursor = null;
		myFriendsCursor = null;
		// A null listener is skipped; success carries no bundle.
		if (listener != null) {
			listener.onResult(0, "", null);
		}
	}

	@Override
	public void isConnect(Context context, NPAuthListener listener) {
		if (isConnected()) {
			listener.onResult(0, "", null);
		} else {
			listener.onResult(NXToyErrorCode.FACEBOOK_NOT_CONNECT.getCode(), "not connected", null);
		}
	}

	@Override
	public boolean isConnected() {
		// Connected means only that the SDK holds a current access token; no server check is made.
		return AccessToken.getCurrentAccessToken() != null;
	}

	/** The signed-in user's access token, or null. */
	public String getAccessToken(Context context) {
		AccessToken token = AccessToken.getCurrentAccessToken();
		// Returns null when there is no token, where the listener overload reports an error code
		// instead.
		return token == null ? null : token.getToken();
	}

	@Override
	public void getAccessToken(Context context, NPAuthListener listener) {
		AccessToken token = AccessToken.getCurrentAccessToken();
		// A missing token is reported with the FACEBOOK_GET_ACCESSTOKEN_FAILED code and a null
		// bundle.
		if (token == null) {
			listener.onResult(NXToyErrorCode.FACEBOOK_GET_ACCESSTOKEN_FAILED.getCode(), "not connected", null);
			return;
		}
		// The bundle holds the Facebook user id, the token text and the service name under the
		// plugin's keys.
		Bundle bundle = new Bundle();
		bundle.putString(KEY_ID, token.getUserId());
		bundle.putString(KEY_ACCESSTOKEN, token.getToken());
		bundle.putString(KEY_SNS_NAME, SERVICE_NAME);
		listener.onResult(0, "", bundle);
	}

	@Override
	public void getUserInfo(Context context, NPAuthListener listener) {
		// No cursor is sent: user info is a single object, not a page.
		graph("me", USER_FIELDS, null, new FacebookGraphCallback(this, context, listener));
	}

	/** The next page of the user's friends (id, name, picture), from the first after the last. */
	@Override
	public void getFriends(Context context, boolean isIncludeMe, NPAuthFriendsListener listener) {
		// friendsCursor is passed as after, so each call continues where the last page ended;
		// while it is null the first page comes back.
		graph("me/friends", FRIEND_FIELDS, friendsCursor, new FacebookFriendsCallback(this, listener, context));
	}

	/** One page (from 1) of limit friends (id, name, picture). */
	public void getFriends(Context context, int page, int limit, NPAuthFriendsListener listener) {
		// Offset paging, independent of friendsCursor: each call names its own page.
		GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "me/friends", new FacebookFriendsCallback(this, listener, context));
		Bundle parameters = new Bundle();
		parameters.putString("fields", FRIEND_FIELDS);
		parameters.putString("limit", String.valueOf(limit));
		// Pages start at 1: page 3 with limit 20 gives offset 40, so the friends numbered 41 to
		// 60.
		parameters.putString("offset", String.valueOf((page - 1) * limit));
		request.setParameters(parameters);
		request.executeAsync();
	}

	/**
	 * The next page of up to 100 friends with their names, birthday, gender and age range, once
	 * the user_friends permission is seen granted.
	 */
	public void getMyFriends(Context context, NPAuthFriendsListener listener) {
		// The requester is the permission check's listener, so no friends call is made until
		// me/permissions has answered.
		checkPermission(context, "user_friends", new FacebookFriendsRequester(this, context, listener));
	}

	/** Answers 0 when the signed-in user has granted the permission. */
	public void checkPermission(Context context, String permission, NPAuthListener listener) {
		// me/permissions lists every permission with its status; no field list or cursor is sent.
		graph("me/permissions", null, null, new FacebookPermissionCheckCallback(this, listener, permission));
	}

	private void graph(String path, String fields, String after, GraphRequest.Callback callback) {
		// The token is read at each call and never stored, so a new login applies to the next
		// request.
		GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), path, callback);
		Bundle parameters = new Bundle();
		// Each parameter is added only when given, so a path such as me/permissions gets the Graph
		// defaults.
		if (fields != null) {
			parameters.putString("fields", fields);
		}
		if (after != null) {
			// after is the cursor that came with the previous page.
			parameters.putString("after", after);
		}
		request.setParameters(parameters);
		// Asynchronous: graph returns at once and the callback runs later.
		request.executeAsync();
	}

	/** Shares a link from the share screen; the screen reports for itself. */
	public void share(Activity activity, Bundle savedInstanceState, String title, String content, String url) {
		// Delegates with no image and a null listener.
		share(activity, title, content, url, null, null);
	}

	/** Shares a link; the listener gets the post's id. */
	public void share(Activity activity, String contentTitle, String contentDescription, String contentUrl, String imageUrl, NPAuthListener listener) {
		ShareLinkContent.Builder content = new ShareLinkContent.Builder()
				.setContentTitle(contentTitle)
				.setContentDescription(contentDescription);
		// A null URL or image is left unset instead of being parsed, since Uri.parse throws on
		// null.
		if (contentUrl != null) {
			content.setContentUrl(Uri.parse(contentUrl));
		}
		if (imageUrl != null) {
			content.setImageUrl(Uri.parse(imageUrl));
		}
		// Share results come back under REQUEST_CODE_SHARE, which is registered with the activity
		// result manager and with the dialog's callback alike.
		NPActivityResultManager.getInstance().registerActivityResultCallback(REQUEST_CODE_SHARE, new FacebookActivityResultHandler(this));
		ShareDialog dialog = new ShareDialog(activity);
		dialog.registerCallback(callbackManager, new FacebookShareCallback(this, listener), REQUEST_CODE_SHARE);
		dialog.show(content.build());
	}

	/** Shares an image. */
	public void shareImage(Activity activity, Bitmap image, NPListener listener) {
		NPActivityResultManager.getInstance().registerActivityResultCallback(REQUEST_CODE_SHARE, new FacebookActivityResultHandler(this));
		ShareDialog dialog = new ShareDialog(activity);
		dialog.registerCallback(callbackManager, new FacebookShareListenerCallback(this, listener), REQUEST_CODE_SHARE);
		// The bitmap is wrapped as the single photo of the shared content.
		dialog.show(new SharePhotoContent.Builder().addPhoto(new SharePhoto.Builder().setBitmap(image).build()).build());
	}

	/** Invites friends to the app; the listener gets the dialog's result data. */
	public void appInvite(Activity activity, String appLinkUrl, String previewImageUrl, NPAuthListener listener) {
		// Both registrations use REQUEST_CODE_APP_INVITE, so the invite screen's result reaches
		// FacebookAppInviteCallback.
		NPActivityResultManager.getInstance().registerActivityResultCallback(REQUEST_CODE_APP_INVITE, new FacebookAppInviteActivityResultListener(this));
		AppInviteDialog dialog = new AppInviteDialog(activity);
		dialog.registerCallback(callbackManager, new FacebookAppInviteCallback(this, listener), REQUEST_CODE_APP_INVITE);
		dialog.show(new AppInviteContent.Builder().setApplinkUrl(appLinkUrl).setPreviewImageUrl(previewImageUrl).build());
	}

	/** Sends a game request to friends; the listener gets the recipients under "recipients". */
	public void gameRequest(Activity activity, String title, String message, NPAuthListener listener) {
		// Both registrations use REQUEST_CODE_GAME_REQUEST, so the request screen's result reaches
		// FacebookGameRequestCallback.
		NPActivityResultManager.getInstance().registerActivityResultCallback(REQUEST_CODE_GAME_REQUEST, new FacebookGameRequestActivityResultListener(this));
		GameRequestDialog dialog = new GameRequestDialog(activity);
		dialog.registerCallback(callbackManager, new FacebookGameRequestCallback(this, listener), REQUEST_CODE_GAME_REQUEST);
		dialog.show(new GameRequestContent.Builder().setTitle(title).setMessage(message).build());
	}

	/** The link of the ad that brought the user to the app, under KEY_URL. */
	public void fetchDeferredAppLink(Context context, NPAuthListener listener) {
		// The fetch is asynchronous; the callback holds the listener and answers it later.
		AppLinkData.fetchDeferredAppLinkData(context, new FacebookDeferredAppLinkCallback(this, listener));
	}

	public void activateApp(Context context) {
		// Marks the app as active for Facebook app events; deactivateApp below is its counterpart.
		AppEventsLogger.activateApp(context);
	}

	public void deactivateApp(Context context) {
		AppEventsLogger.deactivateApp(context);
	}

	/**
	 * Logs a purchase; parameters is a JSON object of the event's parameters, or null. Throws
	 * IllegalArgumentException, with its text, for a currency code that is not known.
	 */
	public void logPurchase(Context context, double purchaseAmount, String currency, String parameters) {
		Currency known;
		try {
			// Currency.getInstance accepts ISO 4217 codes such as USD; for an unknown code the
			// exception is rethrown with the code in its text.
			known = Currency.getInstance(currency);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("unknown currency: " + currency, e);
		}
		// BigDecimal.valueOf uses the double's shortest decimal text, so 0.99 stays 0.99 and does
		// not become its long binary expansion.
		AppEventsLogger.newLogger(context).logPurchase(BigDecimal.valueOf(purchaseAmount), known, toBundle(parameters));
	}

	public void logEvent(Context context, String eventName) {
		AppEventsLogger.newLogger(context).logEvent(eventName);
	}

	public void logEvent(Context context, String eventName, double valueToSum) {
		// valueToSum is the number this event adds to the event's sum.
		AppEventsLogger.newLogger(context).logEvent(eventName, valueToSum);
	}

	/** Logs an event; parameters is a JSON object of the event's parameters. */
	public void logEvent(Context context, String eventName, String parameters) {
		// A null or empty parameters string logs the event with a null bundle.
		AppEventsLogger.newLogger(context).logEvent(eventName, toBundle(parameters));
	}

	public void logEvent(Context context, String eventName, double valueToSum, String parameters) {
		AppEventsLogger.newLogger(context).logEvent(eventName, valueToSum, toBundle(parameters));
	}

	/**
	 * The members of a JSON object as the text values of a bundle; null or "" gives null. Throws
	 * IllegalArgumentException for text that is no JSON object.
	 */
	private static Bundle toBundle(String parameters) {
		if (parameters == null || parameters.isEmpty()) {
			// Null and empty text both mean no parameters.
			return null;
		}
		try {
			JSONObject json = new JSONObject(parameters);
			Bundle bundle = new Bundle();
			for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
				String key = keys.next();
				// Every value becomes text, numbers, booleans, nested objects and arrays alike:
				// {"level":5} gives level "5", and a JSON null gives "null".
				bundle.putString(key, json.get(key).toString());
			}
			return bundle;
		} catch (JSONException e) {
			// JSONException is a checked exception, so it is rethrown unchecked with the text that
			// failed to parse.
			throw new IllegalArgumentException("event parameters are no JSON object: " + parameters, e);
		}
	}
}
