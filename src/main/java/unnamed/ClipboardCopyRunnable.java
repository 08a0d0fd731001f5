/*
 * Runnable that replaces the system clipboard's primary clip with the given text, under the label
 * "NpsdID".
 */
package unnamed;

import com.evrivel.ue4.GameActivity;

public class ClipboardCopyRunnable implements Runnable{

    final GameActivity activity;
    private String clipText;

    public ClipboardCopyRunnable(GameActivity activity, String clipText) {
        this.activity = activity;
        this.clipText = clipText;
    }


    @Override
    public void run() {
        // The clipboard service is looked up through GameActivity.a, not through the stored
        // activity field.
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) GameActivity.a.getSystemService(GameActivity.a.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText("NpsdID", clipText);
        clipboard.setPrimaryClip(clip);
    }
}
