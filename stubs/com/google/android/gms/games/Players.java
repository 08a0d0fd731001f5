// Stand-in for Play Games' Players API (Games.Players): the signed-in player; the work is done by
// the games service (GamesService.java).
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Players {
    Player getCurrentPlayer(GoogleApiClient client);

    String getCurrentPlayerId(GoogleApiClient client);
}
