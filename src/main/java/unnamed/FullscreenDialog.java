/*
 * Dialog built with a fixed theme resource. When it is created, it copies the system UI visibility
 * flags of GameActivity.a's window onto its own window.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.evrivel.ue4.GameActivity;

public class FullscreenDialog extends Dialog {

    final GameActivity activity;

    public FullscreenDialog(GameActivity activity, Context context) {
        super(context, 2131361840);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are written only when they differ, so a dialog that already matches the game
        // window's state is left alone.
        if (getWindow().getDecorView().getSystemUiVisibility() != GameActivity.a.getWindow().getDecorView().getSystemUiVisibility()) {
            getWindow().getDecorView().setSystemUiVisibility(GameActivity.a.getWindow().getDecorView().getSystemUiVisibility());
        }
    }
}
