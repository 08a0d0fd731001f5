/*
 * Sets a drawable on one of two image views, chosen by comparing viewId with the ids of the views
 * returned by b and m.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

public class ImageResourceRunnable implements Runnable {
    final NPPushSettingDialog dialog;
    final int viewId;
    final int resourceId;

    public ImageResourceRunnable(NPPushSettingDialog dialog, int viewId, int resourceId) {
        this.dialog = dialog;
        this.viewId = viewId;
        this.resourceId = resourceId;
    }

    @Override
    public void run() {
        // b is checked first, so if both ids matched, only b's view would change. An id that
        // matches neither leaves both views unchanged.
        if (this.viewId == NPPushSettingDialog.b(this.dialog).getId()) {
            NPPushSettingDialog.b(this.dialog).setImageResource(this.resourceId);
        } else if (this.viewId == NPPushSettingDialog.m(this.dialog).getId()) {
            NPPushSettingDialog.m(this.dialog).setImageResource(this.resourceId);
        }
    }
}
