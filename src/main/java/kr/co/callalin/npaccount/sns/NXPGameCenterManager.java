/*
 * Routes game-service requests to the Google game provider that NXPProviderManager returns,
 * fetching the provider again on every call instead of holding it. Each public method has the same
 * shape: get the provider, fail fast if it is absent (or, for the achievement, leaderboard and
 * misc methods, not connected), and otherwise forward the call with a wrapper listener built from
 * this manager and the caller's NPListener. A missing provider yields an NXToyResult with code
 * 90200; a provider that is not connected yields code 90611. Each result carries the request's
 * NXToyRequestTag. Methods that take no listener only log when they fail.
 */
package kr.co.callalin.npaccount.sns;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.callalin.core.log.ToyLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.google.NPGoogleGame;
import kr.co.callalin.npaccount.auth.NXPProviderManager;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.ConnectRunnable;
import unnamed.LeaderBoardListener;
import unnamed.SubmitScoreListener;
import unnamed.CurrentScoreListener;
import unnamed.ScreenCaptureListener;
import unnamed.PlayerStatsListener;
import unnamed.DisconnectListener;
import unnamed.LogoutListener2;
import unnamed.ShowAchievementListener;
import unnamed.StepsAchievementListener;
import unnamed.UnlockAchievementListener;
import unnamed.IncrementAchievementListener;
import unnamed.LoadAchievementListener;
import unnamed.AllLeaderBoardListener;
import unnamed.ManagerHolder;

/**
 * Declares no fields, so connection state is read from the provider on each call and nothing has
 * to be reset here between calls.
 */
public class NXPGameCenterManager {
    // region singleton pattern

    public static NXPGameCenterManager getInstance() {
        // Returns whatever ManagerHolder.getInstance() supplies; nothing in this class builds or
        // stores the instance.
        return ManagerHolder.getInstance();
    }

    // endregion

    // region ProviderControl

    public void connect(@NonNull final Activity activity, final NPListener listener) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        // Only the provider's presence is checked here, not its connection state, so a provider
        // that exists but is disconnected still reaches ConnectRunnable.
        if (game == null) {
            ToyLog.d("Unsupported type. NPGoogleGame provider not found.");
            if ( listener != null )
                listener.onResult(new NXToyResult(90200, "Google play game service is not supported.", "", NXToyRequestTag.ConnectGamePlatform.getValue()));
        } else {
            // runOnUiThread runs the task at once when called on the UI thread and queues it
            // otherwise, so connect can return before the attempt has started.
            activity.runOnUiThread(new ConnectRunnable(this, game, activity, listener));
        }
    }

    public void disconnect(final NPListener listener) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        // Unlike connect, disconnect needs no Activity, but it uses the same 90200 check and
        // reports it with the DisconnectGamePlatform tag.
        if (game == null) {
            ToyLog.d("Unsupported type. NPGoogleGame provider not found.");
            if ( listener != null )
                listener.onResult(new NXToyResult(90200, "Google play game service is not supported.", "", NXToyRequestTag.DisconnectGamePlatform.getValue()));
        } else {
            game.disconnect(new DisconnectListener(this, listener));
        }
    }

    public void logout(@NonNull final Activity activity, final NPListener listener) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        // Logout likewise checks only for a provider, not for a connection, so it is forwarded
        // even when the provider reports that it is disconnected.
        if (game == null) {
            ToyLog.d("Unsupported type. NPGoogleGame provider not found.");
            if ( listener != null )
                listener.onResult(new NXToyResult(90200, "Google play game service is not supported.", "", NXToyRequestTag.LogoutGamePlatform.getValue()));
        } else {
            game.logout(activity, new LogoutListener2(this, listener));
        }
    }

    public boolean isConnected() {
        // The flag stays false when no provider exists, so a missing provider and a disconnected
        // one look the same to callers.
        boolean isEnabledGamePlatform = false;
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        if (game != null) {
            isEnabledGamePlatform = game.isConnected();
        }

        // Logs the provider object through string concatenation on every call; a null provider
        // prints as "null".
        ToyLog.d("NPGoogleGame:" + game + ", isEnabledGamePlatform " + isEnabledGamePlatform);
        return isEnabledGamePlatform;
    }

    // endregion

    // region Achievement

    private boolean isNotConnected(NPGoogleGame game) {
        // True for a null provider or a disconnected one, so a false result lets callers use game
        // in their else branches without a separate null check.
        if (game == null || !game.isConnected())
            return true;
        return false;
    }

    public void showAchievement(@NonNull Activity activity, NPListener listener) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        if (isNotConnected(game)) {
            if ( listener != null )
                listener.onResult(new NXToyResult(90611, "Not connected to google play game service.", "", NXToyRequestTag.GameServiceScreen.getValue()));
        } else {
            game.showAchievement(activity, new ShowAchievementListener(this, listener));
        }
    }

    public void setStepsAchievement(Activity activity, String achievementID, int steps) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        // This variant takes no listener, so when the service is not connected the call only logs
        // and the caller gets no result.
        if (isNotConnected(game)) {
            ToyLog.d("Not connected to google play game service.");
        } else {
            game.setStepsAchievement(activity, achievementID, steps);
        }
    }

    public void setStepsAchievementImmediate(Activity activity, String achievementID, int steps, NPListener listener) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        if (isNotConnected(game)) {
            // The Immediate variant reports a missing connection through the listener with its own
            // SetStepsAchievementImmediate tag; a null listener means the failure is dropped
            // silently.
            if ( listener != null )
                listener.onResult(new NXToyResult(90611, "Not connected to google play game service.", "", NXToyRequestTag.SetStepsAchievementImmediate.getValue()));
        } else {
            game.setStepsAchievementImmediate(activity, achievementID, steps, new StepsAchievementListener(this, listener));
        }
    }

    public void unlockAchievement(@NonNull Activity activity, String achievementID) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        // As with setStepsAchievement, a disconnected service only produces a log line, and the
        // unlock is not queued for later.
        if (isNotConnected(game)) {
            ToyLog.d("Not connected to google play game service.");
        } else {
            game.unlockAchievement(activity, achievementID);
        }
    }

    public void unlockAchievementImmediate(@NonNull Activity activity, String achievementID, NPListener listener) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        if (isNotConnected(game)) {
            if ( listener != null )
                listener.onResult(new NXToyResult(90611, "Not connected to google play game service.", "", NXToyRequestTag.UnlockAchievementImmediate.getValue()));
        } else {
            game.unlockAchievementImmediate(activity, achievementID, new UnlockAchievementListener(this, listener));
        }
    }

    public void incrementAchievement(Activity activity, String achievementID, int numSteps) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        if (isNotConnected(game)) {
            // numSteps is forwarded unchanged; no range check is made here, so zero or negative
            // values reach the provider as given.
            ToyLog.d("Not connected to google play game service.");
        } else {
            game.incrementAchievement(activity, achievementID, numSteps);
        }
    }

    public void incrementAchievementImmediate(Activity activity, String achievementID, int numSteps, NPListener listener) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        if (isNotConnected(game)) {
            if ( listener != null )
                listener.onResult(new NXToyResult(90611, "Not connected to google play game service.", "", NXToyRequestTag.IncrementAchievementImmediate.getValue()));
        } else {
            game.incrementAchievementImmediate(activity, achievementID, numSteps, new IncrementAchievementListener(this, listener));
        }
    }

    public void loadAchievementData(Activity activity, boolean forceReload, NPListener listener) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        if (isNotConnected(game)) {
            if ( listener != null )
                listener.onResult(new NXToyResult(90611, "Not connected to google play game service.", "", NXToyRequestTag.LoadAchievementData.getValue()));
        } else {
            // LoadAchievementListener is the only wrapper built with the activity as well as the
            // manager and the caller's listener.
            game.loadAchievementData(activity, forceReload, new LoadAchievementListener(this, activity, listener));
        }
    }

    // endregion

    // region LeaderBoard

    public void showAllLeaderBoard(@NonNull Activity activity, NPListener listener) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        if (isNotConnected(game)) {
            if ( listener != null )
                listener.onResult(new NXToyResult(90611, "Not connected to google play game service.", "", NXToyRequestTag.GameServiceScreen.getValue()));
        } else {
            game.showAllLeaderBoard(activity, new AllLeaderBoardListener(this, listener));
        }
    }

    public void showLeaderBoard(@NonNull Activity activity, String leaderBoardID, NPListener listener) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        if (isNotConnected(game)) {
            if ( listener != null )
                listener.onResult(new NXToyResult(90611, "Not connected to google play game service.", "", NXToyRequestTag.GameServiceScreen.getValue()));
        } else {
            game.showLeaderBoard(activity, leaderBoardID, new LeaderBoardListener(this, listener));
        }
    }

    public void submitScore(Activity activity, String leaderboardID, long score) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        if (isNotConnected(game)) {
            // Score submission without a listener is fire-and-forget: a disconnected service
            // discards the score after logging.
            ToyLog.d("Not connected to google play game service.");
        } else {
            game.submitScore(activity, leaderboardID, score);
        }
    }

    public void submitScoreImmediate(Activity activity, String leaderboardID, long score, NPListener listener) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        if (isNotConnected(game)) {
            if ( listener != null )
                listener.onResult(new NXToyResult(90611, "Not connected to google play game service.", "", NXToyRequestTag.SubmitScoreImmediate.getValue()));
        } else {
            game.submitScoreImmediate(activity, leaderboardID, score, new SubmitScoreListener(this, listener));
        }
    }

    public void loadCurrentPlayerLeaderboardScore(Activity activity, String leaderboardID, int leaderboardCollection, int leaderboardTimeSpan, NPListener listener) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        if (isNotConnected(game)) {
            if ( listener != null )
                listener.onResult(new NXToyResult(90611, "Not connected to google play game service.", "", NXToyRequestTag.LoadCurrentPlayerScore.getValue()));
        } else {
            // leaderboardCollection and leaderboardTimeSpan are passed through as raw ints; their
            // meaning and any validation belong to the provider.
            game.loadCurrentPlayerLeaderboardScore(activity, leaderboardID, leaderboardCollection, leaderboardTimeSpan, new CurrentScoreListener(this, listener));
        }
    }

    // endregion

    // region Misc

    public void screenCapture(@NonNull Activity activity, NPListener listener) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        if (isNotConnected(game)) {
            if ( listener != null )
                listener.onResult(new NXToyResult(90611, "Not connected to google play game service.", "", NXToyRequestTag.ScreenCapture.getValue()));
        } else {
            game.screenCapture(activity, new ScreenCaptureListener(this, listener));
        }
    }

    public void getPlayerStats(boolean forceReload, NPListener listener) {
        final NPGoogleGame game = NXPProviderManager.getInstance().getGoogleGameProvider();
        if (isNotConnected(game)) {
            if ( listener != null )
                listener.onResult(new NXToyResult(90611, "Not connected to google play game service.", "", NXToyRequestTag.GetPlayerStats.getValue()));
        } else {
            // Player stats need no Activity; forceReload is passed straight to the provider.
            game.getPlayerStats(forceReload, new PlayerStatsListener(this, listener));
        }
    }

    // endregion
}
