/*
 * Dismisses the object returned by M and makes the view from N visible; it also makes the view
 * from O visible, but only when visible is true.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

public class DismissAndShowViewsRunnable implements Runnable {
    final NPPushSettingDialog dialog;
    final boolean visible;

    public DismissAndShowViewsRunnable(NPPushSettingDialog dialog, boolean visible) {
        this.dialog = dialog;
        this.visible = visible;
    }

    @Override
    public void run() {
        NPPushSettingDialog.M(this.dialog).dismiss();
        // 0 is View.VISIBLE, and a false flag leaves O's view in whatever state it already had.
        NPPushSettingDialog.N(this.dialog).setVisibility(0);
        if (this.visible) {
            NPPushSettingDialog.O(this.dialog).setVisibility(0);
        }
    }
}
