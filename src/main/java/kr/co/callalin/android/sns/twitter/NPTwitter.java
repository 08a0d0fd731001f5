/*
 * Signs the user in to Twitter with OAuth, using the app's consumer keys from the manifest. It
 * keeps the user's id and access tokens both in fields and in the plugin's preferences, so a
 * restart restores the connection. login either answers at once from the stored tokens or opens
 * NPTwitterAuthDialog, whose listeners finish the flow through the public setters and the static
 * accessors. User info, friends and posting each run on a new thread over the twitter4j client
 * built by initInstance. logout clears the stored state and rebuilds that client without tokens.
 */
package kr.co.callalin.android.sns.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

import unnamed.TwitterDialogDismissListener;
import unnamed.TwitterFriendsFetcher;
import unnamed.TwitterLoginResultListener;
import unnamed.TwitterPostRunnable;
import unnamed.TwitterUserInfoRunnable;

/**
 * Twitter login plugin over twitter4j: OAuth sign-in in NPTwitterAuthDialog, the user's info,
 * tokens and friends, and posting. The app's consumer key and secret come from the manifest's
 * meta-data TWITTER_CONSUMER_KEY and TWITTER_CONSUMER_SECRET; the user's id and tokens are kept in
 * the plugins' preferences.
 */
public class NPTwitter extends NPAuthPlugin {

	public static final String SERVICE_NAME = "twitter";
	/** Where Twitter's authorization page sends the user back: the callback URL the app registered. */
	public static final String CALLBACK_URL = "npaccount-twitter://callback";

	/**
	 * These are keys in the preferences from getPref, which NPAuthPlugin supplies.
	 */
	private static final String PREF_ID = "twitter_id";
	private static final String PREF_ACCESS_TOKEN = "twitter_access_token";
	private static final String PREF_SECRET_TOKEN = "twitter_secret_token";

	/**
	 * The consumer key and secret are null when the meta-data is missing, and login refuses to
	 * start then.
	 */
	private final String consumerKey;
	private final String consumerSecret;
	/**
	 * Only initInstance replaces this client. setAccessToken and setSecretToken do not, so new
	 * tokens reach the client only on the next initInstance call.
	 */
	private Twitter twitter;
	private String id;
	private String accessToken;
	private String secretToken;
	/**
	 * The request token pair lives only in memory during the dialog and is never written to
	 * preferences.
	 */
	private String requestToken;
	private String requestTokenSecret;
	/** Where the next page of friends starts; -1 is the first page. */
	private long friendsCursor = -1L;
	private NPTwitterAuthDialog authDialog;

	public NPTwitter(Context context) {
		super(context);
		Bundle metaData = null;
		try {
			metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// The error is only printed. The consumer keys then stay null, and login answers
			// TWITTER_NEED_CHECK_TWITTER_SETTING.
			e.printStackTrace();
		}
		consumerKey = metaData == null ? null : metaData.getString("TWITTER_CONSUMER_KEY");
		consumerSecret = metaData == null ? null : metaData.getString("TWITTER_CONSUMER_SECRET");
		// Restoring both tokens lets isConnected report true right after the app restarts, without
		// a new login.
		id = getPref().getString(PREF_ID, null);
		accessToken = getPref().getString(PREF_ACCESS_TOKEN, null);
		secretToken = getPref().getString(PREF_SECRET_TOKEN, null);
		initInstance();
	}

	// Accessors used by the runnables and listeners
	public static Twitter getTwitter(NPTwitter twitter) {
		return twitter.twitter;
	}

	/**
	 * This returns the same client as getTwitter.
	 */
	public static Twitter getTwitterClient(NPTwitter twitter) {
		return twitter.twitter;
	}

	public static String getAccessToken(NPTwitter twitter) {
		return twitter.accessToken;
	}

	public static String getSecretToken(NPTwitter twitter) {
		return twitter.secretToken;
	}

	public static NPTwitterAuthDialog getAuthDialog(NPTwitter twitter) {
		return twitter.authDialog;
	}

	public static long getFriendsCursor(NPTwitter twitter) {
		return twitter.friendsCursor;
	}

	public static void setFriendsCursor(NPTwitter twitter, long cursor) {
		twitter.friendsCursor = cursor;
	}

	/** A new Twitter client with the app's keys and the user's tokens held now. */
	public void initInstance() {
		// When the tokens are null, as after logout, the client carries only the consumer keys.
		twitter = new TwitterFactory(new ConfigurationBuilder()
				.setOAuthConsumerKey(consumerKey)
				.setOAuthConsumerSecret(consumerSecret)
				.setOAuthAccessToken(accessToken)
				.setOAuthAccessTokenSecret(secretToken)
				.build()).getInstance();
	}

	public Twitter getTwitterInstance() {
		return twitter;
	}

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
		// commit writes to preferences synchronously on the calling thread. setAccessToken and
		// setSecretToken below do the same.
		getEditor().putString(PREF_ID, id).commit();
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
		getEditor().putString(PREF_ACCESS_TOKEN, accessToken).commit();
	}

	public void setSecretToken(String secretToken) {
		this.secretToken = secretToken;
		getEditor().putString(PREF_SECRET_TOKEN, secretToken).commit();
	}

	public String getRequestToken() {
		return requestToken;
	}

	public void setRequestToken(String requestToken) {
		this.requestToken = requestToken;
	}

	public String getRequestTokenSecret() {
		return requestTokenSecret;
	}

	public void setRequestTokenSecret(String requestTokenSecret) {
		this.requestTokenSecret = requestTokenSecret;
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	/**
	 * A connected user is answered at once with the id and tokens held; otherwise the user signs in
	 * on Twitter's authorization page in NPTwitterAuthDialog.
	 */
	@Override
	public void login(Activity activity, NPAuthListener listener) {
		// This check runs before isConnected, so stored tokens without consumer keys still end in
		// the settings error.
		if (consumerKey == null || consumerSecret == null) {
			listener.onResult(NXToyErrorCode.TWITTER_NEED_CHECK_TWITTER_SETTING.getCode(), "TWITTER_CONSUMER_KEY and TWITTER_CONSUMER_SECRET meta-data needed", null);
			return;
		}
		if (isConnected()) {
			// The connected path reuses TwitterLoginResultListener with code 0, so both paths
			// finish through the same handling.
			new TwitterLoginResultListener(this, listener).onResult(0, "", null);
			return;
		}
		// Each login builds a new dialog and replaces authDialog, which getAuthDialog then
		// returns.
		authDialog = NPTwitterAuthDialog.newInstance(activity, CALLBACK_URL);
		authDialog.setTwitterManager(this);
		authDialog.setResultListener(new TwitterLoginResultListener(this, listener));
		authDialog.setOnDismissListener(new TwitterDialogDismissListener(this, listener));
		authDialog.showDialog(activity, NPTwitterAuthDialog.TAG);
	}

	@Override
	public void logout(Context context, NPAuthListener listener) {
		// All three keys are removed in one commit.
		getEditor().remove(PREF_ID).remove(PREF_ACCESS_TOKEN).remove(PREF_SECRET_TOKEN).commit();
		id = null;
		accessToken = null;
		secretToken = null;
		// The cursor is reset so that the next getFriends starts again at the first page.
		friendsCursor = -1L;
		// The client is rebuilt so it no longer carries the cleared tokens.
		initInstance();
		if (listener != null) {
			listener.onResult(0, "", null);
		}
	}

	@Override
	public void isConnect(Context context, NPAuthListener listener) {
		if (isConnected()) {
			listener.onResult(0, "", null);
		} else {
			listener.onResult(NXToyErrorCode.TWITTER_AUTH_FAIL.getCode(), "not connected", null);
		}
	}

	@Override
	public boolean isConnected() {
		// Both tokens must be non-null. The id is not checked.
		return accessToken != null && secretToken != null;
	}

	@Override
	public void getAccessToken(Context context, NPAuthListener listener) {
		if (!isConnected()) {
			listener.onResult(NXToyErrorCode.TWITTER_GET_TOKEN_FAIL.getCode(), "not connected", null);
			return;
		}
		Bundle bundle = new Bundle();
		// The key names come from NPAuthPlugin. The id may be null, since only the tokens were
		// checked.
		bundle.putString(KEY_ID, id);
		bundle.putString(KEY_ACCESSTOKEN, accessToken);
		bundle.putString(KEY_SECRETTOKEN, secretToken);
		bundle.putString(KEY_SNS_NAME, SERVICE_NAME);
		listener.onResult(0, "", bundle);
	}

	@Override
	public void getUserInfo(Context context, NPAuthListener listener) {
		// Each call starts a new thread.
		new Thread(new TwitterUserInfoRunnable(this, listener, context)).start();
	}

	/** The next page of up to 100 friends; after the last page the first comes again. */
	@Override
	public void getFriends(Context context, boolean isIncludeMe, NPAuthFriendsListener listener) {
		// context and isIncludeMe are not passed on. Paging state is the shared friendsCursor
		// field, read and set through its accessors.
		new Thread(new TwitterFriendsFetcher(this, listener)).start();
	}

	/** Posts a tweet; the listener gets its text. */
	public void updateStatus(String message, NPAuthListener listener) {
		new Thread(new TwitterPostRunnable(this, message, listener)).start();
	}
}
