/*
 * Puts Google Plus sign-in, profile, friends, access token and Play Games achievement and
 * leaderboard calls behind the NXAuthPlugin interface, all through one shared GoogleApiClient.
 * Most entry points check isConnected() first. When connected they call the API at once. Otherwise
 * they rebuild the client with initClient and hand the request to a connection handler,
 * constructed with this plugin, the client and the listener. Games calls return quietly without
 * calling any listener when the client is not connected, and leaderboard and achievement screens
 * also need an app id. The client field is replaced by login, initClient and a failed Games
 * sign-out, while appId, once set, is kept.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import kr.co.callalin.mdev.log.NXLog;

import unnamed.AccessTokenTask;
import unnamed.SubmitScoreResultCallback;
import unnamed.PlayerScoreResultCallback;
import unnamed.SignOutResultCallback;
import unnamed.RevokeAccessResultCallback;
import unnamed.GoogleErrorDialogRunnable;
import unnamed.LogoutConnectionHandler;
import unnamed.AccessTokenListener;
import unnamed.AccessTokenConnectionHandler;
import unnamed.IsConnectConnectionHandler;
import unnamed.LoginConnectionHandler;
import unnamed.UserInfoConnectionHandler;
import unnamed.LoadFriendsResultCallback;
import unnamed.FriendsConnectionHandler;
import unnamed.UnlockAchievementResultCallback;
import unnamed.IncrementAchievementResultCallback;
import unnamed.SetStepsAchievementResultCallback;
import unnamed.LoadAchievementsResultCallback;
import unnamed.ConnectionHandler;

public class NPGooglePlus extends NXAuthPlugin
{
    public static final String SERVICE_NAME = "googleplus";
    private static final String LOG_TAG = "NPGCM";
    private static final String CONNECTION_RESULT_KEY = "connectionResult";

    public static final int CODE_GPLUS_SIGN_IN_FAILED = 10002;
    public static final int CODE_GPLUS_LICENSE_FAILED = 10003;
    public static final int CODE_GPLUS_APP_MISCONFIGURED = 10004;
    public static final int CODE_GPLUS_LEFT_ROOM = 10005;
    public static final int CODE_GPLUS_NETWORK_FAILURE = 10006;
    public static final int CODE_GPLUS_SEND_REQUEST_FAILED = 10007;
    public static final int CODE_GPLUS_INVALID_ROOM = 10008;
    public static final int CODE_GPLUS_RECONNECT_REQUIRED = 10001;
    public static final int CODE_GPLUS_GET_PERSON_FAILED = 90601;
    public static final int CODE_GPLUS_GET_TOKEN_FAILED = 90602;
    public static final int CODE_GPLUS_GET_USERINFO_CONNECT_FAILED = 90603;
    public static final int CODE_GPLUS_GET_FRIENDS_CONNECT_FAILED = 90604;
    public static final int CODE_GPLUS_GAME_LOAD_ACHEIVE_FAIL = 90605;
    public static final int CODE_GPLUS_GET_FRIENDS_LOAD_DATA_FAILED = 90606;
    public static final int CODE_GPLUS_EXPIRE_TOKEN = 90607;

    public static final int CODE_GPLUS_LOGIN_GET_USERINFO_FAIL = 90608;
    public static final int CODE_GPLUS_GET_USERINFO_FAIL = 90609;
    public static final int CODE_GPLUS_LOGIN_FAIL = 90610;
    public static final int CODE_GPLUS_NOT_CONNECTED = 90611;

    public static final int CODE_GPLUS_RECOVERABLE_ERROR = 90612;
    public static final int CODE_GPLUS_NOT_SUPPORT_DEVICE = 90613;
    public static final int CODE_GPLUS_LOAD_CURRENT_PLAYER_SCORE_FAIL = 90614;

    /**
     * Request code matched in onActivityResult, where a successful sign-in result triggers a
     * reconnect.
     */
    public static final int RC_SIGN_IN = 9000;
    public static final int REQUEST_PLAY_SERVICES_RESOLUTION = 9001;

    /**
     * Passed to startActivityForResult for the Games screens. onActivityResult does not act on
     * these codes.
     */
    public static final int REQUEST_ACHIEVEMENTS = 9100;
    public static final int REQUEST_LEADERBOARD = 9101;

    /**
     * Compared with the Play services availability result and passed to listeners as the success
     * code.
     */
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    public String friendFilterType;

    private GoogleApiClient client;

    /**
     * Reset to false on login and after a successful sign-in result. This class does not set it to
     * true.
     */
    private boolean resolvingError = false;

    private String friendPageToken;

    private String appId;

    private Activity activity;



    /**
     * False when no client has been built yet, so callers never touch a null client here.
     */
    @Override
    public boolean isConnected() {
        if(client == null)
            return false;

        return client.isConnected();
    }

    private boolean hasAppId()
    {
        // Both null and empty mean no app id. When no app id is set, the client is built without
        // the Games API.
        return this.appId != null && !"".equals(this.appId);
    }

    private void initClient(Context context)
    {
        // The old client is dropped before a new one is built, so a failure while reading the
        // metadata does not leave a stale client behind.
        client = null;
        applicationContext = context;
        // The manifest is read only while appId is null. A value that was found, even an empty
        // one, is kept for later calls and not read again.
        if(appId == null){
            try {
                PackageManager pm = context.getPackageManager();

                ApplicationInfo ai = pm.getApplicationInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA);

                Bundle metaData = ai.metaData;
                appId = metaData.getString("com.google.android.gms.games.APP_ID");
            } catch (PackageManager.NameNotFoundException e) {
                appId = null;
            }

        }
        // Games.API and its scope are added only when an app id exists. Without one, only the Plus
        // API and its two scopes are requested.
        if (hasAppId()){
            client = new GoogleApiClient.Builder(context)
                    .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).addScope(Plus.SCOPE_PLUS_PROFILE)
                    .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                    .build();
        }else{
            client = new GoogleApiClient.Builder(context)
                    .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).addScope(Plus.SCOPE_PLUS_PROFILE)
                    .build();
        }
    }

    public NPGooglePlus(Context context)
    {
        super(context);
    }

    /**
     * Builds a client only when none exists. The same handler receives both the connected
     * callbacks and the connection-failed callbacks.
     */
    private void connect(Context context, ConnectionHandler callbacks){
        if(client == null){
            initClient(context);
        }
        client.registerConnectionCallbacks(callbacks);
        client.registerConnectionFailedListener(callbacks);
        client.connect();
    }

    private void fetchAccessTokenAsync(String accountName, NXAuthListener listener)
    {
        // Each call starts a new thread, so the token is fetched away from the caller's thread.
        Thread thread = new Thread(new AccessTokenTask(this, accountName, listener));
        thread.start();
    }

    //---------------------------------------------------------------------------------------------------------
    // login
    //---------------------------------------------------------------------------------------------------------
    @Override
    public void login(Activity activity, NXAuthListener listener)
    {
        // Forgets any earlier client so that connect() cannot reuse it. initClient below builds a
        // fresh one.
        client = null;

        this.activity = activity;

        // Google Play Service available check
        if(isAvailable(activity, true) != SUCCESS){
            listener.onResult(CODE_GPLUS_NOT_SUPPORT_DEVICE, "google play service not available", null);
            return;
        }

        initClient(activity);

        resolvingError = false;
        LoginConnectionHandler signHandler = new LoginConnectionHandler(this, client, activity, listener);
        // The client already exists at this point, so connect() does not rebuild it with the
        // application context passed here.
        connect(activity.getApplicationContext(), signHandler);
    }

    /**
     * Must be called on a connected client. The account name is returned as both the account name
     * and the email, a missing image gives an empty picture URL, and the birthday string is passed
     * on as it is.
     */
    private void fillUserInfo(NXAuthListener listener)
    {
        String accountName = Plus.AccountApi.getAccountName(client);
        Person me = Plus.PeopleApi.getCurrentPerson(client);
        if(accountName == null || me == null) {
            NXLog.debug("accountName, me is null");
            listener.onResult(CODE_GPLUS_GET_PERSON_FAILED, "get person failed account name, me is null", null);
            return;
        }
        Bundle result = new Bundle();
        result.putString("KEY_ID", me.getId());
        result.putString("KEY_ACCOUNTNAME", accountName);
        result.putString("KEY_EMAIL", accountName);
        result.putString("KEY_PERSON_NAME", me.getDisplayName());
        result.putString("KEY_PICTURE_URL", me.hasImage()?me.getImage().getUrl():"");
        result.putString("KEY_BIRTHDAY", me.getBirthday());
        listener.onResult(SUCCESS, "", result);
    }

    //---------------------------------------------------------------------------------------------------------
    // Google Plus Api Services
    //---------------------------------------------------------------------------------------------------------
    @Override
    public void getUserInfo(Context context, NXAuthListener listener)
    {
        if(isConnected()) {
            fillUserInfo (listener);

        } else {
            // When not connected, the client is always rebuilt, even if one exists but is
            // disconnected.
            initClient(context);
            connect(context, new UserInfoConnectionHandler(this, client, listener));
        }
    }

    private void loadFriends(boolean isNextPage, NXAuthFriendsListener listener){
        // friendPageToken chooses the page, and null asks for the first page. The result callback
        // is constructed with this plugin and the listener.
        Plus.PeopleApi.loadVisible(client, friendPageToken)
                .setResultCallback(new LoadFriendsResultCallback(this, listener));
    }

    @Override
    public void getFriends(Context context, boolean isNextPage, NXAuthFriendsListener listener)
    {
        // A first-page request clears the saved token, so paging starts again from the start.
        if (!isNextPage) {
            friendPageToken = null;
        }

        if(isConnected()){
            //---------------------------------------------------------
            // connected
            //---------------------------------------------------------

            loadFriends(isNextPage, listener);
        }else{
            //---------------------------------------------------------
            // not connected
            //---------------------------------------------------------
            initClient(context);
            connect(context, new FriendsConnectionHandler(this, client, listener, isNextPage));
        }
    }

    @Override
    public void getFriendsAll(Context context, NXAuthFriendsListener listener)
    {
        // Clears the token before the base class collects all friends, so that collection starts
        // from the first page.
        friendPageToken = null;
        super.getFriendsAll(context, listener);
    }

    //---------------------------------------------------------------------------------------------------------
    // Google Play Game Api Services
    //---------------------------------------------------------------------------------------------------------

    public void unlockAchievement(Activity activity, String achievementID){
        NXLog.debug("achievementID " + achievementID);
        if(!isConnected()){
            NXLog.debug("not connected google plus.");
            return;
        }
        // Binds the Games popups to the activity's content view so the unlock notice shows over
        // it.
        Games.setViewForPopups(client, activity.getWindow().getDecorView().findViewById(android.R.id.content));
        // Fire-and-forget: no result is reported. unlockAchievementImmediate is the variant that
        // delivers a result to a listener.
        Games.Achievements.unlock(client, achievementID);
    }

    public void unlockAchievementImmediate(Activity activity, String achievementID, final NXAuthListener listener)
    {
        NXLog.debug("achievementID " + achievementID);
        // When not connected, the method returns without calling the listener.
        if(!isConnected()){
            NXLog.debug("not connected google plus.");
            return;
        }
        Games.setViewForPopups(client, activity.getWindow().getDecorView().findViewById(android.R.id.content));

        Games.Achievements.unlockImmediate(client, achievementID).setResultCallback(new UnlockAchievementResultCallback(this, listener));
    }

    public void incrementAchievement(Activity activity, String achievementID, int step)
    {
        NXLog.debug("achievementID " + achievementID);
        if(!isConnected()){
            NXLog.debug("not connected google plus.");
            return;
        }
        Games.Achievements.increment(client, achievementID, step);
    }

    public void incrementAchievementImmediate(Activity activity, String achievementID, int step, final NXAuthListener listener){
        NXLog.debug("achieveMentID " + achievementID);
        if(!isConnected()){
            NXLog.debug("not connected google plus.");
            return;
        }

        // Unlike unlockAchievementImmediate, this sets no popup view.
        Games.Achievements.incrementImmediate(client, achievementID, step).setResultCallback(new IncrementAchievementResultCallback(this, listener));
    }

    public void setStepsAchievement(Activity activity, String achievementID, int steps)
    {
        NXLog.debug("achievementID " + achievementID);
        if(!isConnected()){
            NXLog.debug("not connected google plus.");
            return;
        }

        Games.Achievements.setSteps(client, achievementID, steps);
    }

    public void setStepsAchievementImmediate(Activity activity, String achievementID, int steps, final NXAuthListener listener){
        NXLog.debug("achievementID " + achievementID);
        if(!isConnected()){
            NXLog.debug("not connected google plus.");
            return;
        }

        Games.Achievements.setStepsImmediate(client, achievementID, steps).setResultCallback(new SetStepsAchievementResultCallback(this, listener));
    }

    public void loadAchievementData(Activity activity, boolean forceReload, final NXAuthListener listener) {
        if(!isConnected()) {
            NXLog.debug("not connected google plus.");
            return;
        }


        // forceReload is passed straight through to the Achievements API.
        Games.Achievements.load(client, forceReload).setResultCallback(new LoadAchievementsResultCallback(this, listener));
    }

    public void showAchievement(Activity activity) {
        if(!isConnected()) {
            NXLog.debug("not connected google plus.");
            return;
        }
        if(!hasAppId()){
            return;
        }
        // The screen's result comes back with REQUEST_ACHIEVEMENTS, which onActivityResult
        // ignores.
        activity.startActivityForResult(Games.Achievements.getAchievementsIntent(client), REQUEST_ACHIEVEMENTS);
    }

    public void submitScore(Activity activity, String leaderBoardID, long score){
        NXLog.debug("leaderBoardID " + leaderBoardID + " " + score);
        if(!isConnected()){
            NXLog.debug("not connected google plus.");
            return;
        }
        if(!hasAppId()){
            return;
        }
        // Needs both a connection and an app id. If either is missing, the score is dropped with
        // no report.
        Games.Leaderboards.submitScore(client, leaderBoardID, score);
    }

    public void submitScoreImmediate(Activity activity, String leaderBoardId, long score, final NXAuthListener listener){
        NXLog.debug("leaderBoardID " + leaderBoardId + " " + score);
        if(!isConnected()){
            NXLog.debug("not connected google plus.");
            return;
        }
        if(!hasAppId()){
            return;
        }
        Games.Leaderboards.submitScoreImmediate(client, leaderBoardId, score).setResultCallback(new SubmitScoreResultCallback(this, listener));
    }

    public void showLeaderBoard(Activity activity, String leaderBoardID)
    {
        NXLog.debug("leaderBoardID " + leaderBoardID);
        if(!isConnected()) {
            NXLog.debug("not connected google plus.");
            return;
        }
        if(!hasAppId()){
            return;
        }
        activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(client, leaderBoardID), REQUEST_LEADERBOARD);

    }

    public void showAllLeaderBoard(Activity activity){
        if(!isConnected()) {
            NXLog.debug("not connected google plus.");
            return;
        }
        if(!hasAppId()){
            return;
        }
        activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(client), REQUEST_LEADERBOARD);
    }

    public void loadCurrentPlayerLeaderboardScore(Activity activity, String leaderBoardId, int timespan, int collection, final NXAuthListener listener) {
        if(!isConnected()){
            NXLog.debug("not connected google plus.");
            return;
        }
        if(!hasAppId()){
            return;
        }
        // timespan and collection are passed through unchanged to the Leaderboards API as its own
        // constants.
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(client, leaderBoardId, timespan, collection).setResultCallback(new PlayerScoreResultCallback(this, listener));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        NXLog.debug("NPGooglePlus onActivityResult " + requestCode + " " + resultCode + " " + data);
        switch (requestCode) {
            // Only a successful sign-in result is acted on. It reconnects only when a client
            // exists and is neither connecting nor already connected, so an attempt in progress is
            // not started twice.
            case RC_SIGN_IN:
                if (resultCode == Activity.RESULT_OK) {
                    resolvingError = false;

                    if (client != null && !client.isConnecting() && !client.isConnected()) {
                        client.connect();
                    }
                }
                break;
        }
    }

    //---------------------------------------------------------------------------------------------------------
    // logout
    //---------------------------------------------------------------------------------------------------------
    private void signOut(NXAuthListener listener)
    {
        // Callers must ensure the client is not null, as logout does.
        if(client.isConnected())
        {
            if (hasAppId()){
                try {
                    // If the Games sign-out throws, the client is dropped so that the next logout
                    // builds and connects a new one.
                    Games.signOut(client).setResultCallback(new SignOutResultCallback(this, listener));
                } catch (Exception e) {
                    e.printStackTrace();
                    client = null;
                }
            }else{
                // Without an app id there is no Games session. The default account is cleared and
                // access is revoked, and the callback reports the result.
                Plus.AccountApi.clearDefaultAccount(client);
                Plus.AccountApi.revokeAccessAndDisconnect(client).setResultCallback(new RevokeAccessResultCallback(this, listener));
            }
        } else {
            if (listener != null) {
                // Already disconnected counts as logged out: success is reported when a listener
                // is given.
                listener.onResult(SUCCESS, "", null);
            }
        }
    }

    /**
     * Returns the raw Play services status code, which callers compare with SUCCESS. The dialog is
     * shown only when withDialog is true and the error is user-recoverable.
     */
    public static int isAvailable(Activity activity, boolean withDialog){
        int isPlayServiceAvailable =  GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.getApplicationContext());

        if ( GooglePlayServicesUtil.isUserRecoverableError(isPlayServiceAvailable) && withDialog )
            showGoogleErrorDialog(activity, isPlayServiceAvailable);

        return isPlayServiceAvailable;
    }

    public static void showGoogleErrorDialog(Activity activity, int errorCode)
    {
        // The dialog is posted to the UI thread, so this may be called from any thread.
        activity.runOnUiThread(new GoogleErrorDialogRunnable(errorCode, activity));
    }

    @Override
    public void logout(Context context, NXAuthListener listener)
    {
        // A missing client is built and connected first, and LogoutConnectionHandler takes over
        // from there. An existing client, connected or not, goes straight to signOut.
        if(client == null)
        {
            initClient(context);
            connect(context, new LogoutConnectionHandler(this, client, listener));
        }else{
            signOut(listener);
        }
    }

    //---------------------------------------------------------------------------------------------------------
    // token
    //---------------------------------------------------------------------------------------------------------
    @Override
    public void getAccessToken(Context context, NXAuthListener listener)
    {
        if(isConnected()) {
            // The account name and profile are read on the caller's thread, and only the token
            // fetch runs in the background.
            String accountName = Plus.AccountApi.getAccountName(client);
            Person me = Plus.PeopleApi.getCurrentPerson(client);
            fetchAccessTokenAsync(accountName, new AccessTokenListener(this, me, listener));

        } else {
            initClient(context);
            connect(context, new AccessTokenConnectionHandler(this, client, listener));
        }
    }

    //---------------------------------------------------------------------------------------------------------
    // is connect
    //---------------------------------------------------------------------------------------------------------
    @Override
    public void isConnect(Context context, NXAuthListener listener)
    {
        // Already connected: success is reported at once. Otherwise the client is rebuilt and the
        // handler reports the outcome of connecting.
        if(isConnected()) {
            listener.onResult(SUCCESS,"",null);
        } else {
            initClient(context);
            connect(context, new IsConnectConnectionHandler(this, client, listener));
        }
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
}
