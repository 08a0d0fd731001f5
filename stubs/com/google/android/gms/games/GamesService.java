// Stand-in for the Play Games service (the games part of Google Play services and its server):
// the device's player, of the stand-in's own: a new id for each device, the device named by the
// id the app's SDK keeps for it (NXToyCommonPreferenceController's UUID, which a run sets to play
// another device), taken when a client connects; the game's achievements and leaderboards as its
// Play Console lists them; and the progress on them (one for all the players): each
// achievement's steps and unlocked state, each leaderboard's submitted scores, the play sessions
// (one per connected client) and whether the capture overlay shows. Every call needs a
// connected client (else IllegalStateException, as Play services throws); a client that connected
// before the player signed out gets STATUS_CLIENT_RECONNECT_REQUIRED until it connects again.
package com.google.android.gms.games;

import android.content.Intent;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.Stats;
import com.google.android.gms.games.video.CaptureState;
import com.google.android.gms.games.video.Videos;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadLocalRandom;

final class GamesService implements Players, Achievements, Leaderboards, Stats, Videos {

    /** The game's Play Console: achievements (id: name, steps to unlock; 0 for a standard one). */
    private final Map<String, Object[]> achievements = new LinkedHashMap<>();
    /** The game's Play Console: leaderboards (id: name), each ranking higher scores first. */
    private final Map<String, String> leaderboards = new LinkedHashMap<>();

    /** The devices' players, by the device's id. */
    private final Map<String, Player> players = new HashMap<>();
    private Player player;
    private boolean signedIn = true;
    private final Map<String, Integer> steps = new HashMap<>();
    private final Set<String> unlocked = new HashSet<>();
    /** Each leaderboard's submitted scores: {score, time}. */
    private final Map<String, List<long[]>> scores = new HashMap<>();
    /** The open play sessions: the start of each connected client's. */
    private final Map<GoogleApiClient, Long> sessions = new WeakHashMap<>();
    private int sessionCount;
    private long closedSessionsMillis;
    private long lastSessionStart;
    boolean overlayVisible;

    GamesService() {
        achievements.put("ach1", new Object[] {"First steps", 10});
        achievements.put("ach2", new Object[] {"Champion", 0});
        leaderboards.put("board1", "High scores");
    }

    ConnectionResult connect(GoogleApiClient client) {
        if (!signedIn) {
            return new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                    GamesActivity.intent(client.getContext(), GamesActivity.SIGN_IN, null), "Sign in required.");
        }
        player = players.computeIfAbsent(NXToyCommonPreferenceController.getInstance().getUUID(), device -> {
            // A new random player id for each device at every process start; a real Play Games
            // player keeps one id across runs.
            String id = "g" + String.format("%020d", ThreadLocalRandom.current().nextLong(Long.MAX_VALUE));
            return new Player(id, "Player " + id.substring(16));
        });
        lastSessionStart = System.currentTimeMillis();
        sessions.put(client, lastSessionStart);
        sessionCount++;
        return null;
    }

    void disconnect(GoogleApiClient client) {
        Long start = sessions.remove(client);
        if (start != null) {
            closedSessionsMillis += System.currentTimeMillis() - start;
        }
    }

    void signIn() {
        signedIn = true;
    }

    /** Ends every session: the clients must connect again, which needs the player to sign in. */
    void signOut() {
        signedIn = false;
        for (GoogleApiClient open : new ArrayList<>(sessions.keySet())) {
            disconnect(open);
        }
    }

    Status signOut(GoogleApiClient client) {
        client.checkConnected();
        signOut();
        return status(GamesStatusCodes.STATUS_OK);
    }

    private static Status status(int code) {
        return new Status(code, GamesStatusCodes.getStatusString(code));
    }

    /** STATUS_OK for a client in a session of the signed-in player; throws when not connected. */
    private int check(GoogleApiClient client) {
        client.checkConnected();
        return sessions.containsKey(client) ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED;
    }

    // Players

    @Override
    public Player getCurrentPlayer(GoogleApiClient client) {
        return check(client) == GamesStatusCodes.STATUS_OK ? player : null;
    }

    @Override
    public String getCurrentPlayerId(GoogleApiClient client) {
        return check(client) == GamesStatusCodes.STATUS_OK ? player.playerId : null;
    }

    // Achievements

    private Achievement achievement(String id) {
        Object[] definition = achievements.get(id);
        return new Achievement(id, (String) definition[0], unlocked.contains(id),
                steps.getOrDefault(id, 0), (Integer) definition[1]);
    }

    /**
     * Unlocks the achievement (numSteps null), or adds numSteps to its steps, or raises them to
     * numSteps (add false); an incremental one unlocks when its steps reach the total.
     */
    private UpdateAchievementResult update(GoogleApiClient client, String id, Integer numSteps, boolean add) {
        int code = check(client);
        if (code == GamesStatusCodes.STATUS_OK) {
            if (!achievements.containsKey(id)) {
                code = GamesStatusCodes.STATUS_ACHIEVEMENT_UNKNOWN;
            } else if (numSteps == null) {
                unlocked.add(id);
            } else {
                int total = (Integer) achievements.get(id)[1];
                int current = steps.getOrDefault(id, 0);
                if (total == 0) {
                    code = GamesStatusCodes.STATUS_ACHIEVEMENT_NOT_INCREMENTAL;
                } else if (!unlocked.contains(id)) {
                    current = Math.min(total, add ? current + numSteps : Math.max(current, numSteps));
                    steps.put(id, current);
                    if (current == total) {
                        unlocked.add(id);
                        code = GamesStatusCodes.STATUS_ACHIEVEMENT_UNLOCKED;
                    }
                }
            }
        }
        final Status status = status(code);
        return () -> status;
    }

    @Override
    public Intent getAchievementsIntent(GoogleApiClient client) {
        client.checkConnected();
        return GamesActivity.intent(client.getContext(), GamesActivity.ACHIEVEMENTS, null);
    }

    @Override
    public void unlock(GoogleApiClient client, String id) {
        update(client, id, null, false);
    }

    @Override
    public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) {
        return new PendingResult<>(update(client, id, null, false));
    }

    @Override
    public void increment(GoogleApiClient client, String id, int numSteps) {
        update(client, id, numSteps, true);
    }

    @Override
    public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, String id, int numSteps) {
        return new PendingResult<>(update(client, id, numSteps, true));
    }

    @Override
    public void setSteps(GoogleApiClient client, String id, int numSteps) {
        update(client, id, numSteps, false);
    }

    @Override
    public PendingResult<UpdateAchievementResult> setStepsImmediate(GoogleApiClient client, String id, int numSteps) {
        return new PendingResult<>(update(client, id, numSteps, false));
    }

    @Override
    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        final Status status = status(check(client));
        final List<Achievement> list = new ArrayList<>();
        if (status.isSuccess()) {
            for (String id : achievements.keySet()) {
                list.add(achievement(id));
            }
        }
        return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult() {
            @Override
            public AchievementBuffer getAchievements() {
                return new AchievementBuffer(list);
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }

    // Leaderboards

    /** The player's best score on the leaderboard since the start of the span (0 today, 1 this week, 2 ever). */
    private LeaderboardScore best(String leaderboardId, int span) {
        // Counts from local midnight and the locale's first day of the week; real Play Games
        // resets daily and weekly leaderboards at midnight Pacific Time, the week turning between
        // Saturday and Sunday.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (span == 1) {
            start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        }
        long from = span == 0 || span == 1 ? start.getTimeInMillis() : Long.MIN_VALUE;
        long[] best = null;
        for (long[] score : scores.getOrDefault(leaderboardId, new ArrayList<>())) {
            if (score[1] >= from && (best == null || score[0] > best[0])) {
                best = score;
            }
        }
        // The signed-in player is the only one on the stand-in's leaderboards.
        return best == null ? null : new LeaderboardScore(1, best[0], best[1], player);
    }

    private SubmitScoreResult submit(GoogleApiClient client, String leaderboardId, long score) {
        int code = check(client);
        if (code == GamesStatusCodes.STATUS_OK && !leaderboards.containsKey(leaderboardId)) {
            code = GamesStatusCodes.STATUS_INTERNAL_ERROR;
        } else if (code == GamesStatusCodes.STATUS_OK) {
            scores.computeIfAbsent(leaderboardId, id -> new ArrayList<>()).add(new long[] {score, System.currentTimeMillis()});
        }
        final Status status = status(code);
        return () -> status;
    }

    @Override
    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        client.checkConnected();
        return GamesActivity.intent(client.getContext(), GamesActivity.LEADERBOARDS, null);
    }

    @Override
    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        client.checkConnected();
        return GamesActivity.intent(client.getContext(), GamesActivity.LEADERBOARD, leaderboardId);
    }

    @Override
    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
            String leaderboardId, int span, int leaderboardCollection) {
        // leaderboardCollection is ignored here, while Play Games ranks the player within the
        // public or the social collection it names.
        int code = check(client);
        if (code == GamesStatusCodes.STATUS_OK && !leaderboards.containsKey(leaderboardId)) {
            code = GamesStatusCodes.STATUS_INTERNAL_ERROR;
        }
        final Status status = status(code);
        final LeaderboardScore score = status.isSuccess() ? best(leaderboardId, span) : null;
        return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
            @Override
            public LeaderboardScore getScore() {
                return score;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }

    @Override
    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        submit(client, leaderboardId, score);
    }

    @Override
    public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
        return new PendingResult<>(submit(client, leaderboardId, score));
    }

    // Stats

    @Override
    public PendingResult<LoadPlayerStatsResult> loadPlayerStats(GoogleApiClient client, boolean forceReload) {
        final Status status = status(check(client));
        long now = System.currentTimeMillis();
        long played = closedSessionsMillis;
        for (long start : sessions.values()) {
            played += now - start;
        }
        final PlayerStats stats = status.isSuccess()
                ? new PlayerStats(played / 60000f / sessionCount, (int) ((now - lastSessionStart) / 86400000L), sessionCount)
                : null;
        return new PendingResult<LoadPlayerStatsResult>(new LoadPlayerStatsResult() {
            @Override
            public PlayerStats getPlayerStats() {
                return stats;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }

    // Videos

    @Override
    public Intent getCaptureOverlayIntent(GoogleApiClient client) {
        client.checkConnected();
        return GamesActivity.intent(client.getContext(), GamesActivity.CAPTURE, null);
    }

    @Override
    public PendingResult<CaptureStateResult> getCaptureState(GoogleApiClient client) {
        final Status status = status(check(client));
        final CaptureState state = new CaptureState(overlayVisible);
        return new PendingResult<CaptureStateResult>(new CaptureStateResult() {
            @Override
            public CaptureState getCaptureState() {
                return state;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }

    /** What a Play Games screen shows: its title, then a line an entry. */
    List<String> screen(int screen, String leaderboardId) {
        List<String> lines = new ArrayList<>();
        if (screen == GamesActivity.ACHIEVEMENTS) {
            lines.add("Achievements");
            for (String id : achievements.keySet()) {
                lines.add(achievement(id).toString());
            }
        } else if (screen == GamesActivity.LEADERBOARDS) {
            lines.add("Leaderboards");
            for (Map.Entry<String, String> board : leaderboards.entrySet()) {
                LeaderboardScore best = best(board.getKey(), 2);
                lines.add(board.getValue() + ": " + (best == null ? "no score" : best.getDisplayScore()));
            }
        } else if (screen == GamesActivity.LEADERBOARD) {
            LeaderboardScore best = best(leaderboardId, 2);
            lines.add(leaderboards.getOrDefault(leaderboardId, "Unknown leaderboard " + leaderboardId));
            lines.add(best == null ? "No score yet" : best.toString());
        } else {
            lines.add("Screen recording");
            lines.add("Ready to record " + player.getDisplayName() + "'s game");
        }
        return lines;
    }
}
