/*
 * Adapts a Google Play Games GoogleApiClient to the NXAuthPlugin login interface, and adds
 * achievements, leaderboards, player stats and screen-capture state on top of it. The constructor
 * reads the games app id from manifest metadata and builds an unconnected client. login starts the
 * connection. The connection callbacks then either report success to the stored login listener or
 * launch a sign-in resolution, whose result must be passed into onActivityResult. Asynchronous
 * calls hand their results to callback objects built with this instance and the caller's listener.
 * Any exception thrown while issuing a call rebuilds the client and reports not-connected. Many
 * calls return without calling the listener when no app id is set.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import kr.co.callalin.mdev.log.NXLog;

import unnamed.GameSignOutCallback;
import unnamed.UnlockAchievementCallback;
import unnamed.IncrementAchievementCallback;
import unnamed.SetStepsCallback;
import unnamed.LoadAchievementsCallback;
import unnamed.SubmitScoreCallback;
import unnamed.LoadCurrentScoreCallback;
import unnamed.ScreenCaptureCallback;
import unnamed.PlayerStatsCallback;

public class NPGoogleGame extends NXAuthPlugin implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * True while a sign-in resolution screen is open, so onConnectionFailed does not launch a
	 * second one. It is cleared when the RC_SIGN_IN result arrives or when the launch fails.
	 */
	private boolean mResolvingConnectionFailure = false;
	// Has the user clicked the sign-in button?
	private boolean mSignInClicked = false;

	// Start the sign-in flow automatically on the first connection failure
	private boolean mAutoStartSignInFlow = true;

	// Request code used to invoke sign in user interactions.
	public static final int RC_SIGN_IN = 9011;
	// Client used to interact with Google APIs.
	private GoogleApiClient mGoogleApiClient;

	private static final String CONNECTION_RESULT_KEY = "connectionResult";

	/**
	 * Bundle key under which getUserInfo stores the last-played timestamp; readers must use this
	 * constant, since the key has to match exactly.
	 */
	private static final String LAST_PLAYED_KEY = "lastPlayedWithTimeStamp`"; 

	/**
	 * Returned by getServiceName and placed in bundles as KEY_SNS_NAME.
	 */
	public static final String SERVICE_NAME = "googlegame"; 
	
	public static final String STR_GOOGLEGAME_PLAYER_STATS_NULL = "There is no google player stats data.";
	public static final String STR_GOOGLEGAME_NOT_CONNECTED = "Not connected to google play game service.";
	public static final String STR_GOOGLEGAME_NOT_SUPPORTED = "Google play game service is not supported.";
	public static final String STR_GOOGLEGAME_ALREADY_SCREEN_CAPTURE = "Google screen capture function is already running.";

	/**
	 * Result code for success; failures carry the CODE_ constants, Play services error codes, or
	 * 90400 and 90401.
	 */
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;

	// Request code to use when launching the resolution activity
	public static final int REQUEST_PLAY_SERVICES_RESOLUTION = 9012;
	/**
	 * Request codes for the Play Games screens; onActivityResult ignores them and only reacts to
	 * RC_SIGN_IN.
	 */
	public static final int REQUEST_ACHIEVEMENTS = 9013;
	public static final int REQUEST_LEADERBOARD = 9014;
	public static final int REQUEST_SCREEN_CAPTURE = 9015;

	/**
	 * Values 90601 to 90614 equal the CODE_GOOGLE_ constants in NPGoogleSignIn, so a listener sees
	 * the same number from either plugin. Within this class, only CODE_GOOGLEGAME_NOT_CONNECTED
	 * from this block is passed to listeners.
	 */
	public static final int CODE_GOOGLEGAME_GET_PERSON_FAILED              = 90601;
	public static final int CODE_GOOGLEGAME_GET_TOKEN_FAILED               = 90602;
	public static final int CODE_GOOGLEGAME_GET_USERINFO_CONNECT_FAILED    = 90603;
	public static final int CODE_GOOGLEGAME_GET_FRIENDS_CONNECT_FAILED     = 90604;
	public static final int CODE_GOOGLEGAME_GAME_LOAD_ACHEIVE_FAIL = 90605;
	public static final int CODE_GOOGLEGAME_GET_FRIENDS_LOAD_DATA_FAILED   = 90606;
	public static final int CODE_GOOGLEGAME_EXPIRE_TOKEN                   = 90607;
	public static final int CODE_GOOGLEGAME_LOGIN_GET_USERINFO_FAIL                  = 90608;
	public static final int CODE_GOOGLEGAME_GET_USERINFO_FAIL              = 90609;
	public static final int CODE_GOOGLEGAME_LOGIN_FAIL                     = 90610;
	public static final int CODE_GOOGLEGAME_NOT_CONNECTED                  = 90611;
	public static final int CODE_GOOGLEGAME_RECOVERABLE_ERROR = 90612;
	public static final int CODE_GOOGLEGAME_NOT_SUPPORT_DEVICE             = 90613;
	public static final int CODE_GOOGLEGAME_LOAD_CURRENT_PLAYER_SCORE_FAIL = 90614;
	public static final int CODE_GOOGLEGAME_CAPTURE_STATE_ALREADY_START    = 90615;
	public static final int CODE_GOOGLEGAME_PLAYER_STATS_FAIL              = 90616;
	public static final int CODE_GOOGLEGAME_PLAYER_STATS_NULL = 90617;

	public static final int CODE_GOOGLEGAME_RECONNECT_REQUIRED             = 10001;
	public static final int CODE_GOOGLEGAME_SIGN_IN_FAILED                 = 10002;
	public static final int CODE_GOOGLEGAME_LICENSE_FAILED                 = 10003;
	public static final int CODE_GOOGLEGAME_APP_MISCONFIGURED              = 10004;
	public static final int CODE_GOOGLEGAME_LEFT_ROOM                      = 10005;
	public static final int CODE_GOOGLEGAME_NETWORK_FAILURE                = 10006;

	public static final int CODE_GOOGLEGAME_SEND_REQUEST_FAILED            = 10007;
	public static final int CODE_GOOGLEGAME_INVALID_ROOM                   = 10008;

	/**
	 * Listener from the latest login that had to connect; onConnected, onConnectionFailed and
	 * onActivityResult report to it. It is never cleared, so a later reconnect, such as one after
	 * onConnectionSuspended, reports to it again.
	 */
	private NXAuthListener loginListener;
	/**
	 * Activity used to launch sign-in resolutions and to rebuild the client; login replaces it
	 * with the activity it is given.
	 */
	private Activity activity;

	/**
	 * Games app id from manifest metadata; null or empty makes hasAppId false.
	 */
	private String appId;

	public NPGoogleGame(Activity activity)
	{
		super(activity.getApplicationContext());

		this.activity = activity;

		// appId has no initializer and is still null here, so the lookup runs on every
		// construction.
		if(appId == null){
			try {
				ApplicationInfo ai = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
				// A missing key leaves appId null, which hasAppId treats as not registered.
				appId = ai.metaData.getString("com.google.android.gms.games.APP_ID");
			}catch(PackageManager.NameNotFoundException e){
				appId = null;
			}
		}
		// The client is only built here; nothing connects until login is called.
		buildClient(activity);
	}

	/**
	 * Returns the client current at the time of the call; buildClient can replace it later, so
	 * callers should fetch it again rather than keep it.
	 */
	public static GoogleApiClient getApiClient(NPGoogleGame npGoogleGame)
	{
		return npGoogleGame.mGoogleApiClient;
	}

	@Override
	public String getServiceName()
	{
		return SERVICE_NAME; 
	}

	/**
	 * Answers synchronously from the client's connection state, without any sign-in attempt.
	 */
	@Override
	public void isConnect(Context context, NXAuthListener listener)
	{
		if(isConnected()){
			listener.onResult(SUCCESS, "", null);
		}else{
			listener.onResult(CODE_GOOGLEGAME_NOT_CONNECTED, "not connected", null);
		}
	}

	/**
	 * With no app id, reports 90400 and stops. When already connected, it reports success at once.
	 * Otherwise it stores the activity and listener and starts an asynchronous connect, whose
	 * outcome arrives in onConnected or onConnectionFailed.
	 */
	@Override
	public void login(Activity activity, NXAuthListener listener) {

		if(!hasAppId()){
			if(listener != null)
				listener.onResult(90400, STR_GOOGLEGAME_NOT_SUPPORTED, null);
			return;
		}

		if(isConnected()){
			NXLog.debug("googleGame isConnected :" + isConnected());
			if(listener != null)
				listener.onResult(SUCCESS, "success", null);

		}else{
			this.activity = activity;
			loginListener = listener;
			// Set the flag to true
			mSignInClicked = true;
			mGoogleApiClient.connect();
		}
	}

	@Override
	public void logout(Context context, NXAuthListener listener) {
		// Cleared first so a later connection failure opens the sign-in screen only while
		// mAutoStartSignInFlow is still set.
		mSignInClicked = false;
		if(isConnected()){
			NXLog.debug("hasConnectd Games.API " + mGoogleApiClient.hasConnectedApi(Games.API));
			NXLog.debug("getAppid " + Games.getAppId(mGoogleApiClient));

			try{
				// GameSignOutCallback gets this instance and the listener and reports the sign-out
				// outcome.
				Games.signOut(mGoogleApiClient).setResultCallback(new GameSignOutCallback(this, listener));
			}catch(Exception e){
				NXLog.debug(e.toString());
				buildClient(activity);
				if(listener != null)
					listener.onResult(SUCCESS, "", null);
			}
		}else{
			NXLog.debug("not connected");
			if(listener != null)
				listener.onResult(CODE_GOOGLEGAME_NOT_CONNECTED, STR_GOOGLEGAME_NOT_CONNECTED, null);
		} 
	}

	/**
	 * Requires a non-null listener. It reports KEY_ID, KEY_PERSON_NAME, KEY_PICTURE_URL (empty
	 * when the player has no icon) and the last-played timestamp as text.
	 */
	@Override
	public void getUserInfo(Context context, NXAuthListener listener) {
		if(isConnected()){
			Player player = Games.Players.getCurrentPlayer(mGoogleApiClient);
			Bundle bundle = new Bundle();
			bundle.putString("KEY_ID", Games.Players.getCurrentPlayerId(mGoogleApiClient));
			bundle.putString("KEY_PERSON_NAME", player.getName());
			bundle.putString("KEY_PICTURE_URL", player.getIconImageUri() == null ? "" : player.getIconImageUri().toString());
			// Concatenation turns the long into decimal text, for example 1500 becomes "1500".
			bundle.putString(LAST_PLAYED_KEY, player.getLastPlayedWithTimestamp() + "");

			listener.onResult(SUCCESS, "", bundle);
		}else{
			listener.onResult(CODE_GOOGLEGAME_NOT_CONNECTED, "api client not connected", null);
		}
		// This runs even when not connected, and logs an empty id in that case.
		NXLog.debug("getUserInfo " + getGcId());
	}

	@Override
	public void getFriends(Context context, boolean allFriends, NXAuthFriendsListener listener) {
		listener.onResult(90400, "not supported", false, null);
	}

	public void getPlayerStats(boolean forceReload, NXAuthListener listener){

		if(!hasAppId()){
			// 구글에 앱 등록을 안한 상태.. 
			return;
		}

		try {
			// forceReload goes straight to Play Games, and PlayerStatsCallback reports the loaded
			// stats to the listener.
			Games.Stats.loadPlayerStats(mGoogleApiClient, forceReload).setResultCallback(new PlayerStatsCallback(this, listener));
		}catch(Exception e){
			handleError(e, listener);
		}
	}

	/**
	 * Answers synchronously without touching the client, so it reports success even when not
	 * connected.
	 */
	@Override
	public void getAccessToken(Context context, NXAuthListener listener)
	{
		Bundle bundle = new Bundle();
		bundle.putString("KEY_SNS_NAME", getServiceName());
		bundle.putString("KEY_ACCESSTOKEN", "GoogleGame_Token");
		listener.onResult(SUCCESS, "", bundle);
	}

	/**
	 * Runs after every successful connect, including reconnects from onConnectionSuspended and
	 * onActivityResult.
	 */
	@Override
	public void onConnected(Bundle arg0) {
		NXLog.debug("NPGoogleGame, onConnected"); 
		if(loginListener != null)
			loginListener.onResult(SUCCESS, "", null);
	}

	/**
	 * Only a failure while mSignInClicked or mAutoStartSignInFlow is set can open the sign-in
	 * screen, and both flags are then cleared. Example: after login, a resolvable failure sets
	 * mResolvingConnectionFailure, opens the screen, and the result returns through
	 * onActivityResult with RC_SIGN_IN. A failure with both flags false reports nothing to the
	 * login listener.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		NXLog.debug("NPGoogleGame, onConnectionFailed, mResolvingConnetionFailure:" + mResolvingConnectionFailure); 

		if (mResolvingConnectionFailure) {

			// Another resolution is in progress.
			return;
		} 

		NXLog.debug("signinClicked :" + mSignInClicked + "  autoStartSigninFlow:" + mAutoStartSignInFlow); 

		if (mSignInClicked || mAutoStartSignInFlow) {
			mAutoStartSignInFlow = false;
			mSignInClicked = false;
			// Set before launching, so failures arriving while the screen is up are ignored by the
			// check above.
			mResolvingConnectionFailure = true; 

			if (connectionResult.hasResolution()) {
				try {
					NXLog.debug("connectionResult.startResolutionForResult"); 
					connectionResult.startResolutionForResult(activity, RC_SIGN_IN);
				} catch (IntentSender.SendIntentException e) {
					// The intent could not be sent, so it connects again and clears the flag. Both
					// sign-in flags are already false, so a repeat failure will not try a
					// resolution again.
					NXLog.debug("IntentSender.SendIntentException e:" + e.toString()); 
					// Try connecting again
					mGoogleApiClient.connect();
					mResolvingConnectionFailure = false;
				}
			} else { 
				// not resolvable... so show an error message

				NXLog.debug("not resolvable... so show an error message loginListener:" + loginListener); 


				// Passes the Play services error code and message unchanged, so codes here are
				// ConnectionResult values, not this class's constants.
				if(loginListener != null)
					loginListener.onResult(connectionResult.getErrorCode(), connectionResult.getErrorMessage(), null);

				mResolvingConnectionFailure = false;
			}
		}
	}

	@Override
	public void onConnectionSuspended(int arg0) {
		NXLog.debug("NPGoogleGame, onConnectionSuspended"); 

		// Reconnects at once; success comes back through onConnected.
		mGoogleApiClient.connect();
	} 

	/**
	 * Nothing in this class calls this method; the host activity's results must be passed here for
	 * a sign-in resolution to finish. For RC_SIGN_IN it resets both flags, retries the connect on
	 * RESULT_OK, and otherwise reports 90401 to the login listener.
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent data) {

		switch (requestCode) { 
		// when game login
		case RC_SIGN_IN: 
			mSignInClicked = false;
			mResolvingConnectionFailure = false;
			if (responseCode == Activity.RESULT_OK) {
				mGoogleApiClient.connect();
			}
			else { 
				if(loginListener != null){
					loginListener.onResult(90401, "user cancel", null);
				}
			}
			break;
		}
	}

	/**
	 * Any exception while building the intent or starting the screen goes to handleError, which
	 * rebuilds the client.
	 */
	public void showAchievement(Activity activity, NXAuthListener listener) { 

		if(!hasAppId()){
			// 구글에 앱 등록을 안한 상태.. 
			return;
		}

		try {
			activity.startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), REQUEST_ACHIEVEMENTS);
		}catch(Exception e){
			handleError(e, listener);
		}
	} 

	/**
	 * Unlike the screen methods, it does not check the app id. LoadAchievementsCallback reports
	 * the loaded list to the listener.
	 */
	public void loadAchievementData(Activity activity, boolean forceReload, NXAuthListener listener) {
		try {
			Games.Achievements.load(mGoogleApiClient, forceReload).
			setResultCallback(new LoadAchievementsCallback(this, listener));
		}catch(Exception e){
			handleError(e, listener);
		}
	}

	/**
	 * No result is reported, and errors only rebuild the client because handleError gets a null
	 * listener. The popup view is set first, so Play Games popups show over this activity.
	 */
	public void unlockAchievement(Activity activity, String achievementID) { 
		NXLog.debug("achievementID " + achievementID); 
		try {
			Games.setViewForPopups(mGoogleApiClient, activity.getWindow().getDecorView().findViewById(android.R.id.content));
			Games.Achievements.unlock(mGoogleApiClient, achievementID);
		}catch(Exception e){
			handleError(e, null);
		}
	}
	
	

	/**
	 * Waits for the server result, which UnlockAchievementCallback reports to the listener.
	 */
	public void unlockAchievementImmediate(Activity activity, String achievementID, NXAuthListener listener) { 
		NXLog.debug("achievementID " + achievementID); 
		try {
			Games.setViewForPopups(mGoogleApiClient, activity.getWindow().getDecorView().findViewById(android.R.id.content));
			Games.Achievements.unlockImmediate(mGoogleApiClient, achievementID)
			.setResultCallback(new UnlockAchievementCallback(this, listener));
		}catch(Exception e){
			handleError(e, listener);
		}
	}

	/**
	 * Adds numSteps without reporting a result, and does not set the popup view first as the
	 * unlock methods do.
	 */
	public void incrementAchievement(Activity activity, String achievementID, int numSteps) { 
		NXLog.debug("achievementID " + achievementID); 
		try {
			Games.Achievements.increment(mGoogleApiClient, achievementID, numSteps); 
		}catch(Exception e){
			handleError(e, null);
		}
	}
	
	/**
	 * IncrementAchievementCallback receives the server result and reports it to the listener.
	 */
	public void incrementAchievementImmediate(Activity activity, String achieveMentID, int numSteps, NXAuthListener listener) { 
		NXLog.debug("achieveMentID " + achieveMentID); 
		try { 
			Games.Achievements.incrementImmediate(mGoogleApiClient, achieveMentID, numSteps).
			setResultCallback(new IncrementAchievementCallback(this, listener));
		}catch(Exception e){
			handleError(e, listener);
		}
	}
	
	/**
	 * Sets the achievement's step count to steps without reporting a result; errors only rebuild
	 * the client.
	 */
	public void setStepsAchievement(Activity activity, String achievementID, int steps) { 
		NXLog.debug("achievementID " + achievementID); 
		try {
			Games.Achievements.setSteps(mGoogleApiClient, achievementID, steps);
		}catch(Exception e){
			handleError(e, null);
		}
	}
	
	/**
	 * SetStepsCallback receives the server result and reports it to the listener.
	 */
	public void setStepsAchievementImmediate(Activity activity, String achievementID, int steps, NXAuthListener listener) { 
		NXLog.debug("achievementID " + achievementID); 
		try {
			Games.Achievements.setStepsImmediate(mGoogleApiClient, achievementID, steps)
			.setResultCallback(new SetStepsCallback(this, listener));
		}catch(Exception e){
			handleError(e, listener);
		}
	}	 
	
	/**
	 * With no app id, nothing happens and the listener is not called.
	 */
	public void showLeaderBoard(Activity activity, String leaderboardID, NXAuthListener listener) { 
		NXLog.debug("leaderBoardID " + leaderboardID);  
		if(!hasAppId()){
			// 구글에 앱 등록을 안한 상태.. 
			return;
		}

		try {
			activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, leaderboardID), REQUEST_LEADERBOARD);
		}catch(Exception e){
			handleError(e, listener);
		}
	} 

	/**
	 * span and collection are passed unchanged to Play Games, and LoadCurrentScoreCallback reports
	 * the player's score.
	 */
	public void loadCurrentPlayerLeaderboardScore(Activity activity, String leaderboardID, int span, int collection, NXAuthListener listener) {
		if(!hasAppId()){
			// 구글에 앱 등록을 안한 상태.. 
			return;
		}
		try {
			Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGoogleApiClient, leaderboardID, span, collection).
			setResultCallback(new LoadCurrentScoreCallback(this, listener));
		}catch(Exception e){
			handleError(e, listener);
		}
	}

	public void showAllLeaderBoard(Activity activity, NXAuthListener listener) { 
		if(!hasAppId()){
			// 구글에 앱 등록을 안한 상태.. 
			return;
		}
		try {
			Intent intent = Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient); 
			// Uses the same REQUEST_LEADERBOARD code as showLeaderBoard, so the two screens cannot
			// be told apart by request code.
			activity.startActivityForResult(intent, REQUEST_LEADERBOARD);
		}catch(Exception e){
			handleError(e, listener);
		}
	}

	/**
	 * Submits without reporting a result; errors only rebuild the client.
	 */
	public void submitScore(Activity activity, String leaderboardID, long submitScore) { 
		NXLog.debug("leaderBoardID " + leaderboardID + " " + submitScore); 
		if(!hasAppId()){
			// 구글에 앱 등록을 안한 상태.. 
			return;
		}
		try {
			Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardID, submitScore);
		}catch(Exception e){
			handleError(e, null);
		}
	}

	public void submitScoreImmediate(Activity activity, String leaderboardID, long submitScore, NXAuthListener listener) { 
		NXLog.debug("leaderBoardID " + leaderboardID + " " + submitScore); 
		if(!hasAppId()){
			// 구글에 앱 등록을 안한 상태.. 
			return;
		}
		try {
			// SubmitScoreCallback receives the server result and reports it to the listener.
			Games.Leaderboards.submitScoreImmediate(mGoogleApiClient, leaderboardID, submitScore)
			.setResultCallback(new SubmitScoreCallback(this, listener));

		}catch(Exception e){
			handleError(e, listener);
		}
	}
	
	public void screenCapture(Activity activity, NXAuthListener listener) { 
		if(!hasAppId()){
			// 구글에 앱 등록을 안한 상태.. 
			return;
		}
		try {
			// Only queries the current capture state; ScreenCaptureCallback gets the activity
			// along with the listener and handles what comes back.
			Games.Videos.getCaptureState(mGoogleApiClient).setResultCallback(new ScreenCaptureCallback(this, listener, activity));
		}catch(Exception e){
			handleError(e, listener);
		}
	}

	@Override
	public boolean isConnected()
	{  
		// The constructor always calls buildClient, so the client is non-null here.
		return mGoogleApiClient.isConnected();
	}

	/**
	 * Disconnects without signing out, unlike logout; with no app id it returns without calling
	 * the listener.
	 */
	public void disconnect(NXAuthListener listener)
	{
		if(!hasAppId()){
			// 구글에 앱 등록을 안한 상태.. 
			return;
		}
		if(mGoogleApiClient != null && mGoogleApiClient.isConnected()){
			mGoogleApiClient.disconnect();
			if(listener != null)
				listener.onResult(SUCCESS, "", null);
		}else{
			NXLog.debug("mGoogleApiClient null");
			if(listener != null)
				listener.onResult(CODE_GOOGLEGAME_NOT_CONNECTED, STR_GOOGLEGAME_NOT_CONNECTED, null);
		}
	}

	public String getGcId(){
		// Gives an empty string when not connected.
		return isConnected() ? Games.Players.getCurrentPlayerId(mGoogleApiClient) : ""; 
	}
	
	/**
	 * Replaces mGoogleApiClient with a new, unconnected client that reports to this instance; the
	 * old client is not disconnected here. Popups are anchored to the activity's content view.
	 */
	private void buildClient(Activity activity) {
		// Create the Google Api Client with access to Games
		mGoogleApiClient = new GoogleApiClient.Builder(activity.getApplicationContext())
		.addConnectionCallbacks(NPGoogleGame.this)
		.addOnConnectionFailedListener(NPGoogleGame.this)
		.addApi(Games.API).addScope(Games.SCOPE_GAMES)
		.setViewForPopups(activity.getWindow().getDecorView().findViewById(android.R.id.content))
		.build();
	}

	/**
	 * Shared catch path. After it, isConnected is false until login connects the new client, and
	 * the listener, when given, gets CODE_GOOGLEGAME_NOT_CONNECTED.
	 */
	private void handleError(Exception e, NXAuthListener listener){
		NXLog.debug(e.toString());
		buildClient(activity);
		if(listener != null)
			listener.onResult(CODE_GOOGLEGAME_NOT_CONNECTED, STR_GOOGLEGAME_NOT_CONNECTED, null);
	}

	private boolean hasAppId(){
		// Both null and an empty string count as missing.
		return appId != null && !"".equals(appId);
	}
}
