/*
 * Runnable that GameCenterLoginCallback posts to the UI thread to ask whether to switch to a
 * different game ID. It builds an AlertDialog on the outer activity whose message formats in the
 * player name from the plugin bundle. Yes goes to GcidChangeConfirmListener and no goes to
 * GcidChangeCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;

/**
 * GCID 변경 다이얼로그
 *
 */
class GcidChangeDialog implements Runnable {
    final GameCenterLoginCallback parent;
    final Bundle bundle;

    GcidChangeDialog(GameCenterLoginCallback parent, Bundle bundle) {
        this.parent = parent;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.outer.activity);
        String yes = NXToyAuthManager.b(parent.outer.authManager).getString(R.string.yes);
        String no = NXToyAuthManager.b(parent.outer.authManager).getString(R.string.no);
        // A missing key gives an empty name, but the bundle itself must be non-null.
        String personName = bundle.getString("KEY_PERSON_NAME", "");
        // Back presses and outside taps do not dismiss it, so the user has to pick one of the two
        // buttons.
        builder.setCancelable(false);
        builder.setMessage(String.format(NXToyAuthManager.b(parent.outer.authManager).getString(R.string.npres_gcid_change_player_message), personName));
        builder.setPositiveButton(yes, new GcidChangeConfirmListener(this));
        builder.setNegativeButton(no, new GcidChangeCancelListener(this));
        builder.create().show();
    }
}
