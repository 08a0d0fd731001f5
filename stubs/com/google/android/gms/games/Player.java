// Stand-in for Play Games' Player: a Play Games player, with the images Play Games keeps for it
// (content URIs of Play Games; the stand-in draws and serves none).
package com.google.android.gms.games;

import android.net.Uri;

public class Player {
    /** The time this player last played with the signed-in player, when unknown. */
    public static final long TIMESTAMP_UNKNOWN = -1;

    final String playerId;
    private final String displayName;

    Player(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getIconImageUri() {
        return Uri.parse("content://com.google.android.gms.games/images/" + playerId + "/icon");
    }

    public Uri getHiResImageUri() {
        return Uri.parse("content://com.google.android.gms.games/images/" + playerId + "/hires");
    }

    /**
     * Always TIMESTAMP_UNKNOWN in this stub; Play Games gives the time this player last played
     * with the signed-in player whenever it knows it.
     */
    public long getLastPlayedWithTimestamp() {
        return TIMESTAMP_UNKNOWN;
    }
}
