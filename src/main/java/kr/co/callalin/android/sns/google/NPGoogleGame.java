/*
 * Wraps a Google Play Games client as an auth plugin: it signs the player in, reports the current
 * player's id, name and icon, and forwards achievement, leaderboard, screen-capture and
 * player-stats requests to the Games API. The constructor reads the Games app ID from manifest
 * meta-data and builds a GoogleApiClient, and several entry points check that ID before touching
 * the client. Login registers an RC_SIGN_IN activity-result callback and then connects, while
 * onConnectionFailed may start a resolution activity with that same request code, so both meet
 * through NPActivityResultManager. Asynchronous results go to callback objects built with this
 * instance, and exceptions from Games calls go to handleError, which rebuilds the client and
 * reports CODE_GOOGLEGAME_NOT_CONNECTED.
 */
package kr.co.callalin.android.sns.google;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievements;
import com.callalin.core.log.NXLog;
import com.callalin.core.util.NXStringUtil;

import java.util.List;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.mdev.android.activity.NPActivityResultManager;

import unnamed.AchievementUpdateAltCallback;
import unnamed.AchievementUpdateCallback;
import unnamed.AchievementUpdateOtherCallback;
import unnamed.CaptureOverlayCallback;
import unnamed.DisconnectCallback;
import unnamed.GoogleLeaderboardScoreCallback;
import unnamed.GoogleLogoutResultCallback;
import unnamed.GoogleLogoutResultCallbackAlt;
import unnamed.GoogleSignInResultCallback;
import unnamed.LoadAchievementsCallback;
import unnamed.PlayerStatsCallback;
import unnamed.SubmitScoreCallback;

/**
 * Registered as both the connection callback and the failure listener of apiClient, so every
 * connect() outcome comes back to onConnected, onConnectionSuspended or onConnectionFailed.
 */
public class NPGoogleGame extends NPAuthPlugin implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    public static final String SERVICE_NAME = "googlegame";
    public static final int REQUEST_PLAY_SERVICES_RESOLUTION = 9012;
    public static final int REQUEST_ACHIEVEMENTS = 9013;
    public static final int REQUEST_LEADERBOARD = 9014;
    public static final int REQUEST_SCREEN_CAPTURE = 9015;
    /**
     * Shared by the callback that login registers and by the resolution activity that
     * onConnectionFailed starts, so the sign-in resolution result reaches that callback.
     */
    public static final int RC_SIGN_IN = 9011;
    private static final String LAST_PLAYED_KEY = "lastPlayedWithTimeStamp`";
    private static final String CONNECTION_RESULT_KEY = "connectionResult";
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    /**
     * Result codes passed to NPAuthListener.onResult; among these constants, only
     * CODE_GOOGLEGAME_NOT_CONNECTED is sent by this class's own methods.
     */
    public static final int CODE_GOOGLEGAME_RECONNECT_REQUIRED = 10001; // 재연결 필요한 경우
    public static final int CODE_GOOGLEGAME_SIGN_IN_FAILED = 10002; // 로그인 처리시 오류 발생 경우
    public static final int CODE_GOOGLEGAME_LICENSE_FAILED = 10003;
    public static final int CODE_GOOGLEGAME_APP_MISCONFIGURED = 10004;
    public static final int CODE_GOOGLEGAME_LEFT_ROOM = 10005;
    public static final int CODE_GOOGLEGAME_NETWORK_FAILURE = 10006;
    public static final int CODE_GOOGLEGAME_SEND_REQUEST_FAILED = 10007;
    public static final int CODE_GOOGLEGAME_INVALID_ROOM = 10008;
    public static final int CODE_GOOGLEGAME_GET_PERSON_FAILED = 90601; // Person 읽어오는 과정 오류
    public static final int CODE_GOOGLEGAME_GET_TOKEN_FAILED = 90602; // Refresh credentials 오류
    public static final int CODE_GOOGLEGAME_GET_USERINFO_CONNECT_FAILED = 90603; // 유저 정보 가져오기 구글서버 접속 오류
    public static final int CODE_GOOGLEGAME_GET_FRIENDS_CONNECT_FAILED = 90604; // 친구 정보 가져오기 구글서버 접속 오류
    public static final int CODE_GOOGLEGAME_GAME_LOAD_ACHEIVE_FAIL = 90605; //업적 정보 가져오기 실패
    public static final int CODE_GOOGLEGAME_GET_FRIENDS_LOAD_DATA_FAILED = 90606; // 친구 정보 가져오기 데이터 가져오기 실패
    public static final int CODE_GOOGLEGAME_EXPIRE_TOKEN = 90607;           // Google 만료토큰
    public static final int CODE_GOOGLEGAME_LOGIN_GET_USERINFO_FAIL = 90608; // 유저정보 만료토큰
    public static final int CODE_GOOGLEGAME_GET_USERINFO_FAIL = 90609; // 유저정보 가져오기 실패
    public static final int CODE_GOOGLEGAME_LOGIN_FAIL = 90610; // 로그인이 되있지 않는 경우
    public static final int CODE_GOOGLEGAME_NOT_CONNECTED = 90611; // 구글에 접속이 되어있지 않는 경우
    public static final int CODE_GOOGLEGAME_RECOVERABLE_ERROR = 90612; // 토큰 refresh 오류
    public static final int CODE_GOOGLEGAME_NOT_SUPPORT_DEVICE = 90613; // 단말이 서비스를 지원하는지 여부
    public static final int CODE_GOOGLEGAME_LOAD_CURRENT_PLAYER_SCORE_FAIL = 90614;         //점수랭킹 정보 가져오기 실패
    public static final int CODE_GOOGLEGAME_CAPTURE_STATE_ALREADY_START = 90615; //스크린녹화 구글로부터 콜백이 있었지만 이미 녹화중일 경우
    public static final int CODE_GOOGLEGAME_PLAYER_STATS_FAIL = 90616;         //플레이정보 가져오기 실패
    public static final int CODE_GOOGLEGAME_PLAYER_STATS_NULL = 90617;           //플레이정보 없음
    public static final int CODE_GOOGLEGAME_LOGIN_USER_CANCEL = 90618;          // 구글 로그인 사용자 UI에서 cancel한경우

    /**
     * Messages sent alongside the codes; STR_GOOGLEGAME_NOT_CONNECTED always travels with
     * CODE_GOOGLEGAME_NOT_CONNECTED here.
     */
    public static final String STR_GOOGLEGAME_NOT_SUPPORTED = "Google play game service is not supported.";
    public static final String STR_GOOGLEGAME_ALREADY_SCREEN_CAPTURE = "Google screen capture function is already running.";
    public static final String STR_GOOGLEGAME_NOT_CONNECTED = "Not connected to google play game service.";
    public static final String STR_GOOGLEGAME_PLAYER_STATS_NULL = "There is no google player stats data.";
    /**
     * 인증작업을 수행할 액티비티
     */
    private Activity activity;

    /**
     * Google play game service app id (manifest meta-data)
     */
    private String appId;
    /**
     * Singleton registry that maps request codes to callbacks; each show or login path registers
     * its callback before the activity for that code starts.
     */
    private NPActivityResultManager activityResultManager;
    private GoogleApiClient apiClient;
    /**
     * True while a resolution activity is pending, and onConnectionFailed ignores failures while
     * it is set; this class clears it only on its own failure paths, otherwise it changes through
     * setResolvingConnectionFailure.
     */
    private boolean resolvingConnectionFailure = false;

    /**
     * Lets the first connection failure start a resolution even without a login call;
     * onConnectionFailed clears it on first use and nothing here sets it back.
     */
    private boolean autoStartSignInFlow = true;

    /**
     * Set by login and cleared by logout and onConnectionFailed; after autoStartSignInFlow is
     * spent, only this flag lets a failure start a resolution.
     */
    private boolean signInClicked = false;
    
    /**
     * Saved by login on the connect path and never cleared here, so every later onConnected,
     * including reconnects after suspension, reports success to it again.
     */
    private NPAuthListener loginListener;

    /**
     * Static accessors let code outside this class read apiClient and the result manager and set
     * the two sign-in flags; each setter returns the value it stored.
     */
    public static GoogleApiClient getApiClient(NPGoogleGame instance) {
        return instance.apiClient;
    }

    public static boolean setSignInClicked(NPGoogleGame instance, boolean signInClicked) {
        instance.signInClicked = signInClicked;
        return signInClicked;
    }

    public static NPActivityResultManager getActivityResultManager(NPGoogleGame instance) {
        return instance.activityResultManager;
    }

    public static boolean setResolvingConnectionFailure(NPGoogleGame instance, boolean resolvingConnectionFailure) {
        instance.resolvingConnectionFailure = resolvingConnectionFailure;
        return resolvingConnectionFailure;
    }

    /**
     * Application context goes to the plugin base, while the activity is kept for popups and for
     * starting resolution activities.
     */
    public NPGoogleGame(Activity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
        activityResultManager = NPActivityResultManager.getInstance();

        // Google play game service app id
        if (appId == null) {
            ApplicationInfo _information = null;
            try {
                _information = applicationContext.getPackageManager()
                        .getApplicationInfo(applicationContext.getPackageName(),
                                PackageManager.GET_META_DATA);
                // A missing key leaves appId null, which isAppIdSet treats the same as an
                // unsupported setup.
                appId = _information.metaData.getString("com.google.android.gms.games.APP_ID");
            } catch (PackageManager.NameNotFoundException e) {
                appId = null;
            }
        }

        buildApiClient(activity);
    }

    /**
     * Replaces apiClient with a new, unconnected client, so after the constructor, logout's
     * failure path or handleError, isConnected stays false until connect() runs; popups attach to
     * the activity's content view.
     */
    private void buildApiClient(Activity activity) {
        apiClient = new GoogleApiClient.Builder(activity.getApplicationContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .setViewForPopups(activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

    /**
     * Both null and "" count as unset, for example appId "" gives false and login reports code
     * 90200.
     */
    private boolean isAppIdSet() {
        return appId != null && !"".equals(appId);
    }

    /**
     * Reports 90200 when no app ID, reports success at once when already connected, and otherwise
     * starts the asynchronous connect flow.
     */
    @Override
    public void login(Activity activity, NPAuthListener listener) {
        if(!isAppIdSet()) {
            if(listener != null) {
                listener.onResult(90200, STR_GOOGLEGAME_NOT_SUPPORTED, null);
            }
        } else if(isConnected()) {
            if(listener != null) {
                NXLog.debug("googleGame isConnected :"+isConnected());
                listener.onResult(NPGoogleGame.SUCCESS, "success", null);
            }
        } else {
            this.activity = activity;
            this.loginListener = listener;

            // Without this, once autoStartSignInFlow is spent, a connection failure after this
            // login would be ignored instead of starting sign-in resolution.
            signInClicked = true;
            // Registered before connecting so that the RC_SIGN_IN result of a resolution started
            // in onConnectionFailed has a receiver.
            activityResultManager.registerActivityResultCallback(RC_SIGN_IN, new
                    GoogleSignInResultCallback(
                    this, listener));
            // Asynchronous; the outcome arrives in onConnected or onConnectionFailed.
            apiClient.connect();
        }
    }

    @Override
    public void logout(Context context, NPAuthListener listener) {
        signInClicked = false;
        if(this.isConnected()) {
            NXLog.debug("hasConnectd Games.API "+ apiClient.hasConnectedApi(Games.API));
            NXLog.debug("getAppid "+Games.getAppId(apiClient));
            try {
                // Sign-out completes later, and DisconnectCallback receives the result with the
                // listener.
                Games.signOut(apiClient).setResultCallback(new DisconnectCallback(this, listener));
            } catch (Exception e) {
                NXLog.debug(e.toString());
                // If signOut throws, the client is rebuilt unconnected and the listener still gets
                // SUCCESS with an empty message.
                buildApiClient(activity);

                if(listener != null) {
                    listener.onResult(NPGoogleGame.SUCCESS, "", null);
                }
            }
        }
        else {
            NXLog.debug("not connected listener:"+listener);
            if(listener != null) {
                listener.onResult(CODE_GOOGLEGAME_NOT_CONNECTED, STR_GOOGLEGAME_NOT_CONNECTED, null);
            }
        }
    }

    /**
     * With no app ID nothing happens and the listener is not called; otherwise the result is sent
     * synchronously.
     */
    public void disconnect(NPAuthListener listener) {
        if(!isAppIdSet()) {
        } else {
            if(apiClient != null && apiClient.isConnected()) {
                apiClient.disconnect();
                if(listener != null) {
                    listener.onResult(NPGoogleGame.SUCCESS, "", null);
                }
            } else {
                NXLog.debug("mGoogleApiClient null");
                if(listener != null) {
                    listener.onResult(CODE_GOOGLEGAME_NOT_CONNECTED, STR_GOOGLEGAME_NOT_CONNECTED, null);
                }
            }
        }
    }

    /**
     * 해당 google account 와 관련된 고유의 값을 반환한다.
     */
    public String getGcId() {
        // Returns "" rather than null when not connected.
        return isConnected() ? Games.Players.getCurrentPlayerId(apiClient) : "";
    }

    public String getName() {
        String _displayName = "";
        if (isConnected()) {
            _displayName = Games.Players.getCurrentPlayer(apiClient).getDisplayName();
            _displayName = NXStringUtil.isNull(_displayName) ? "" : _displayName;
        }
        return _displayName;
    }

    /**
     * The listener is called without a null check, so it must be non-null; the bundle carries id,
     * display name, icon URI and last-played timestamp.
     */
    @Override
    public void getUserInfo(Context context, NPAuthListener listener) {
        if (isConnected()) {
            Player p = Games.Players.getCurrentPlayer(apiClient);

            Bundle _resultBundle = new Bundle();
            _resultBundle.putString("KEY_ID", Games.Players.getCurrentPlayerId(apiClient));
            _resultBundle.putString("KEY_PERSON_NAME", getName());
            // A missing icon becomes "" rather than null.
            _resultBundle.putString("KEY_PICTURE_URL", p.getIconImageUri() == null ? "" : p.getIconImageUri().toString());
            // String concatenation turns the long timestamp into its decimal text.
            _resultBundle.putString(LAST_PLAYED_KEY, "" + p.getLastPlayedWithTimestamp());
            listener.onResult(SUCCESS, "", _resultBundle);
            NXLog.debug("getUserInfo "+ Games.Players.getCurrentPlayerId(apiClient) );
        } else {
            listener.onResult(CODE_GOOGLEGAME_NOT_CONNECTED, "api client not connected", null);
        }
    }

    /**
     * 친구정보는 따로 구현하지 않는다.
     */
    @Override
    public void getFriends(Context context, boolean hasMoreData, NPAuthFriendsListener listener) {
        // Friends are not supported; the listener always gets 90200, the same code login uses for
        // a missing app ID.
        listener.onResult(90200, "not supported", false, null);
    }

    @Override
    public void getAccessToken(Context context, NPAuthListener listener) {
        // Returns a fixed placeholder token whether or not the client is connected.
        Bundle _resultBundle = new Bundle();
        _resultBundle.putString("KEY_SNS_NAME", SERVICE_NAME);
        _resultBundle.putString("KEY_ACCESSTOKEN", "GoogleGame_Token");
        listener.onResult(NPGoogleGame.SUCCESS, "", _resultBundle);
    }

    @Override
    public void isConnect(Context context, NPAuthListener listener) {
        if(isConnected()) {
            listener.onResult(NPGoogleGame.SUCCESS, "", null);
        } else {
            listener.onResult(NPGoogleGame.CODE_GOOGLEGAME_NOT_CONNECTED, "not connected", null);
        }
    }

    @Override
    public boolean isConnected() {
        // Reads the current apiClient, so it turns false right after buildApiClient swaps in a new
        // client.
        return apiClient.isConnected();
    }

    /**
     * 해당 plugin 의 서비스 이름을 반환한다.
     */
    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    /***
     * 해당 업적에 대해 업데이트 신청 / 정해진 타수를 채웠을 시 업저 오픈

     * achievementID - 업적 업데이트할 ID
     */
    public void unlockAchievement(Activity activity, String achievementID) {
        // Fire-and-forget unlock with no result; an exception is reported only to the log and
        // triggers a client rebuild.
        NXLog.debug("achievementID " + achievementID);
        try {
            // Pins popups to the caller's activity; the increment and setSteps methods skip this,
            // so they keep the view set in buildApiClient.
            Games.setViewForPopups(apiClient, activity.getWindow().getDecorView().findViewById(android.R.id.content));
            Games.Achievements.unlock(apiClient, achievementID);
        } catch (Exception e) {
            handleError(e, null);
        }
    }

    /***
     * 해당 업적에 대해 즉시적으로 업데이트 신청 / 정해진 타수를 채웠을 시 업저 오픈

     * achievementID - 업적 업데이트할 ID
     */
    public void unlockAchievementImmediate(Activity activity, String achievementID, NPAuthListener listener) {
        NXLog.debug("achievementID " + achievementID);
        PendingResult<Achievements.UpdateAchievementResult> _result;
        try {
            Games.setViewForPopups(apiClient, activity.getWindow().getDecorView().findViewById(android.R.id.content));
            // The immediate variant waits for the server, and AchievementUpdateCallback receives
            // the pending result.
            _result = Games.Achievements.unlockImmediate(apiClient, achievementID);
            _result.setResultCallback(
                    new AchievementUpdateCallback(this, listener)
            );
        } catch (Exception e) {
            handleError(e, listener);
        }
    }

    /**
     * 업적에 대해 step 업데이트 / 정해진 타수를 채웠을 시 업저 오픈
     *
     * achievementID - 업적 업데이트할 ID
     * stepnum - 단계수
     */
    public void incrementAchievement(Activity activity, String achievementID, int stepnum) {
        NXLog.debug("achievementID " + achievementID);
        try {
            // Queued increment with no result; stepnum goes unchanged to the Games API.
            Games.Achievements.increment(apiClient, achievementID, stepnum);
        } catch (Exception e) {
            handleError(e, null);
        }
    }

    public void incrementAchievementImmediate(Activity activity, String achievementID, int stepnum, NPAuthListener listener) {
        NXLog.debug("achieveMentID " + achievementID);
        try {
            // Same increment, but the result goes to AchievementUpdateAltCallback with the
            // listener.
            PendingResult<Achievements.UpdateAchievementResult> _result = Games.Achievements.incrementImmediate(apiClient, achievementID, stepnum);
            _result.setResultCallback(
                    new AchievementUpdateAltCallback(this, listener));
        } catch (Exception e) {
            handleError(e, listener);
        }
    }

    public void setStepsAchievement(Activity activity, String achievementID, int stepnum) {
        NXLog.debug("achievementID " + achievementID);
        try {
            // Sets the step count directly instead of adding to it; no result is delivered.
            Games.Achievements.setSteps(apiClient, achievementID, stepnum);

        } catch (Exception e) {
            handleError(e, null);
        }
    }

    public void setStepsAchievementImmediate(Activity activity, String achievementID, int stepnum, NPAuthListener listener) {
        NXLog.debug("achievementID " + achievementID);
        try {
            // Immediate setSteps whose result goes to AchievementUpdateOtherCallback.
            Games.Achievements.setStepsImmediate(apiClient, achievementID, stepnum).setResultCallback(
                    new AchievementUpdateOtherCallback(this, listener));
        } catch (Exception e) {
            handleError(e, listener);
        }
    }

    /**
     * Connected to google play game service.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        NXLog.debug("NPGoogleGame, onConnected");
        // Code 0 equals SUCCESS; called on every connection, not only the one login started.
        if(loginListener != null) {
            loginListener.onResult(0, "", null);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        NXLog.debug("NPGoogleGame, onConnectionSuspended");
        // Reconnects at once; a resulting success calls onConnected and the stored loginListener
        // again.
        apiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        NXLog.debug("NPGoogleGame, onConnectionFailed, mResolvingConnetionFailure:" + resolvingConnectionFailure);
        // if we're already resolving the connection failure, then ignore this callback.
        if (resolvingConnectionFailure) {
            return;
        }

        // if the sign-in button was clicked or if auto sign-in is enabled, launch the sign-in flow.
        if (signInClicked || autoStartSignInFlow) {
            autoStartSignInFlow = false;
            signInClicked = false;
            // Set before starting the resolution so that failures arriving while its activity is
            // open are ignored.
            resolvingConnectionFailure = true;

            // if we can resolve the error, then start resolution for result.
            if (connectionResult.hasResolution()) {
                try {
                    NXLog.debug("connectionResult.startResolutionForResult");
                    // The resolution activity's result comes back under RC_SIGN_IN to the callback
                    // that login registered.
                    connectionResult.startResolutionForResult(activity, RC_SIGN_IN);
                } catch (IntentSender.SendIntentException e) {
                    // there was an error into the startResolutionForResult() action, so retry.
                    NXLog.debug("IntentSender.SendIntentException e:" + e.toString());
                    // Retries the connection and clears the flag so the next failure is handled
                    // again.
                    apiClient.connect();
                    resolvingConnectionFailure = false;
                }
            }
            // not resolvable... so show an error message.
            else {
                NXLog.debug("not resolvable... so show an error message loginListener:"+loginListener);
                if(loginListener != null) {
                    // Passes the Google error code and message through unchanged.
                    loginListener.onResult(connectionResult.getErrorCode(), connectionResult.getErrorMessage(), null);
                }
                resolvingConnectionFailure = false;
            }
        }
    }

    /* 필요 업적 정보만 가져온다. */
    public void loadAchievementData(Activity activity, boolean forceReload, NPAuthListener listener){
        // forceReload goes to the Games API, and LoadAchievementsCallback handles the loaded list.
        try {
            Games.Achievements.load(
                    apiClient, forceReload).setResultCallback(
                    new LoadAchievementsCallback(this, listener)
            );
        } catch (Exception e) {
            handleError(e, listener);
        }
    }

    /***
     해당 게임의 업적을 리스트 형식으로 출력한다.
     * @param activity 업적을 보여 줄 액티비티
     */
    public void showAchievement(Activity activity, NPAuthListener listener) {
        // With no app ID nothing happens and the listener is not called; the same holds for the
        // score, leaderboard, capture and stats methods below.
        if (isAppIdSet()) {
            try {
                // Registered before the activity starts so its REQUEST_ACHIEVEMENTS result is
                // routed to this callback.
                activityResultManager.registerActivityResultCallback(REQUEST_ACHIEVEMENTS, new GoogleLogoutResultCallback(
                        this, activity, listener));
                activity.startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient),
                        REQUEST_ACHIEVEMENTS);
            } catch (Exception e) {
                handleError(e, listener);
            }
        }
    }

    /***
     * 리더보드에 점수를 구글 서버에 업데이트 한다.

     * @param leaderboardID - 리더보드 ID
     * @param score - 명예점수
     */
    public void submitScore(Activity activity, String leaderboardID, long score) {
        NXLog.debug("leaderBoardID " + leaderboardID + " " + score);
        if (isAppIdSet()) {
            try {
                // Fire-and-forget submission with no result for the caller.
                Games.Leaderboards.submitScore(apiClient, leaderboardID, score);
            } catch (Exception e) {
                handleError(e, null);
            }
        }
    }

    /***
     * 리더보드에 점수를 구글 서버에 즉시 업데이트 하고 결과를 전달한다.

     * @param leaderboardID - 리더보드 ID
     * @param score - 명예점수
     */
    public void submitScoreImmediate(Activity activity, String leaderboardID, long score, NPAuthListener listener) {
        NXLog.debug("leaderBoardID " + leaderboardID + " " + score);
        if (isAppIdSet()) {
            try {
                // Waits for the server, and SubmitScoreCallback receives the result with the
                // listener.
                Games.Leaderboards.submitScoreImmediate(apiClient, leaderboardID, score)
                        .setResultCallback(
                                new SubmitScoreCallback(this, listener)
                        );
            } catch (Exception e) {
                handleError(e, listener);
            }
        }
    }

    /***
     * 어플에 있는 Leaderboard 창을 띄우는 함수

     LeaderboardID - 리더보드 ID, 비어 있으면 전체 리더보드 출력
     */
    public void showLeaderBoard(Activity activity, String LeaderboardID, NPAuthListener listener) {
        NXLog.debug("leaderBoardID " + LeaderboardID );
        if (isAppIdSet()) {
            try {
                activityResultManager.registerActivityResultCallback(REQUEST_LEADERBOARD, new
                        GoogleLogoutResultCallbackAlt
                        (this, activity, listener));
                // NXStringUtil.isNotNull chooses between the intent for one board and the list of
                // all boards.
                if (NXStringUtil.isNotNull(LeaderboardID)) {
                    activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient, LeaderboardID),
                            REQUEST_LEADERBOARD);
                } else {
                        activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(apiClient),
                                REQUEST_LEADERBOARD);
                }
            } catch (Exception e) {
                handleError(e, listener);
            }
        }
    }

    /**
     * Show all Leader Board
     */
    public void showAllLeaderBoard(Activity activity, NPAuthListener listener) {
        // Passes an empty id to reach the all-leaderboards branch of showLeaderBoard.
        showLeaderBoard(activity, "", listener);
    }

    //점수랭킹 가져오기
    public void loadCurrentPlayerLeaderboardScore(Activity activity, String leaderboardId, int span, int leaderboardCollection, NPAuthListener listener){
        if (isAppIdSet()) {
            try {
                // span and leaderboardCollection go unchanged to the Games API, which expects its
                // LeaderboardVariant constants.
                Games.Leaderboards.loadCurrentPlayerLeaderboardScore(apiClient, leaderboardId, span, leaderboardCollection).setResultCallback(
                        new GoogleLeaderboardScoreCallback(this, listener)
                );
            } catch (Exception e) {
                handleError(e, listener);
            }
        }
    }

    //스크린 녹화 시작/종료
    public void screenCapture(Activity activity, NPAuthListener listener){
        if(isAppIdSet()){
            try {
                // Only the current capture state is requested here; any further action depends on
                // the callback that receives it.
                Games.Videos.getCaptureState(apiClient).setResultCallback(new CaptureOverlayCallback(this, listener, activity));
            } catch (Exception e) {
                handleError(e, listener);
            }
        }
    }

    //플레이어 통계 정보 요구
    public void getPlayerStats(boolean forceReload, NPAuthListener listener) {
        if (isAppIdSet()) {
            try {
                // forceReload goes to loadPlayerStats, and PlayerStatsCallback receives the stats
                // result.
                Games.Stats.loadPlayerStats(apiClient, forceReload).setResultCallback(new PlayerStatsCallback(this, listener));
            } catch (Exception e) {
                handleError(e, listener);
            }
        }
    }

    /**
     * Every exception type becomes CODE_GOOGLEGAME_NOT_CONNECTED; the client is rebuilt but not
     * connected, so a later login must connect again.
     */
    private void handleError(Exception e, NPAuthListener al) {
        NXLog.debug(e.toString());
        buildApiClient(activity);

        if(al != null) {
            al.onResult(NPGoogleGame.CODE_GOOGLEGAME_NOT_CONNECTED, STR_GOOGLEGAME_NOT_CONNECTED, null);
        }
    }

    //업적 데이터 구조체
    public class NPGPlusAcheivementResult {
        /**
         * Non-static inner classes, so each instance needs an enclosing NPGoogleGame; they only
         * hold result data.
         */
        public List<NPGoogleGameAchievement> acheivements;
    }

    //리더보드 점수 결과를 위한 구조체
    public class NPGPlusLeaderboardScoreResult {
        public NPGoogleGameLeaderboardScore score;
    }
}
