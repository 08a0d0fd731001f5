// Stand-in for Play Games' Games: the Play Games API that a GoogleApiClient adds, and its parts.
// A client connects while the device's player is signed in to Play Games (the player is signed in
// when the process starts); after signOut, connecting fails with SIGN_IN_REQUIRED, resolved by the
// Play Games sign-in screen. The work is done by the games service (GamesService.java).
package com.google.android.gms.games;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.stats.Stats;
import com.google.android.gms.games.video.Videos;

public final class Games {
    static final GamesService SERVICE = new GamesService();

    /**
     * Takes no options, unlike the real Api<Games.GamesOptions>, so only addApi without options
     * fits it.
     */
    public static final Api<Void> API = new Api<Void>() {
        @Override
        protected ConnectionResult connect(GoogleApiClient client) {
            return SERVICE.connect(client);
        }

        @Override
        protected void disconnect(GoogleApiClient client) {
            SERVICE.disconnect(client);
        }
    };
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Players Players = SERVICE;
    public static final Achievements Achievements = SERVICE;
    public static final Leaderboards Leaderboards = SERVICE;
    public static final Stats Stats = SERVICE;
    public static final Videos Videos = SERVICE;

    /** The game's Play Games app id, from the manifest's meta-data. */
    public static String getAppId(GoogleApiClient client) {
        client.checkConnected();
        try {
            ApplicationInfo info = client.getContext().getPackageManager()
                    .getApplicationInfo(client.getContext().getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("com.google.android.gms.games.APP_ID");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Play Games shows its popups in this view; the stand-in shows none. */
    public static void setViewForPopups(GoogleApiClient client, View view) {
        client.checkConnected();
    }

    public static PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(SERVICE.signOut(client));
    }
}
