// Stand-in for the Play Games screens that the game starts for a result: the achievements, one
// leaderboard or all of them, and the screen-recording overlay, each a plain list of texts from
// the games service's state, which back closes (RESULT_CANCELED); the lists have a "Sign out"
// button, which signs the player out of Play Games and answers RESULT_RECONNECT_REQUIRED (10001),
// as the Play Games screens do. The Play Games sign-in that resolves SIGN_IN_REQUIRED signs the
// device's player in at once and answers RESULT_OK.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GamesActivity extends Activity {
    static final int SIGN_IN = 0;
    static final int ACHIEVEMENTS = 1;
    static final int LEADERBOARDS = 2;
    static final int LEADERBOARD = 3;
    static final int CAPTURE = 4;
    static final int RESULT_RECONNECT_REQUIRED = 10001;

    private int screen;

    static Intent intent(Context context, int screen, String leaderboardId) {
        return new Intent(context, GamesActivity.class).putExtra("screen", screen).putExtra("leaderboardId", leaderboardId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = getIntent().getIntExtra("screen", SIGN_IN);
        if (screen == SIGN_IN) {
            Games.SERVICE.signIn();
            setResult(RESULT_OK);
            finish();
            return;
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (String line : Games.SERVICE.screen(screen, getIntent().getStringExtra("leaderboardId"))) {
            TextView text = new TextView(this);
            text.setText(line);
            list.addView(text);
        }
        if (screen == CAPTURE) {
            Games.SERVICE.overlayVisible = true;
        } else {
            Button signOut = new Button(this);
            signOut.setText("Sign out");
            signOut.setOnClickListener(view -> {
                Games.SERVICE.signOut();
                setResult(RESULT_RECONNECT_REQUIRED);
                finish();
            });
            list.addView(signOut);
        }
        setContentView(list);
    }

    @Override
    protected void onDestroy() {
        if (screen == CAPTURE) {
            Games.SERVICE.overlayVisible = false;
        }
        super.onDestroy();
    }
}
