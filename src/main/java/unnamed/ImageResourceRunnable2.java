/*
 * Sets an image resource on one of the dialog's four switches, chosen by view id, packaged as a
 * Runnable that can be posted. Ids are compared in the order push, night push, phone, email. An id
 * that matches none leaves every switch unchanged.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;

public class ImageResourceRunnable2 implements Runnable {
    final NXPAdInformationDialog dialog;
    final int viewId;
    final int imageResId;

    public ImageResourceRunnable2(
            final NXPAdInformationDialog dialog,
            final int viewId,
            final int imageResId
    )
    {
        this.dialog = dialog;
        this.viewId = viewId;
        this.imageResId = imageResId;
    }

    @Override
    public void run() {
        // Each switch's id is re-read at run time, so the comparison uses the views the dialog
        // holds when this runs.
        if (this.viewId == NXPAdInformationDialog.getPushSwitch(this.dialog).getId()) {
            NXPAdInformationDialog.getPushSwitch(this.dialog).setImageResource(this.imageResId);
        } else if (this.viewId == NXPAdInformationDialog.getNightPushSwitch(this.dialog).getId()) {
            NXPAdInformationDialog.getNightPushSwitch(this.dialog).setImageResource(this.imageResId);
        } else if (this.viewId == NXPAdInformationDialog.getPhoneSwitch(this.dialog).getId()) {
            NXPAdInformationDialog.getPhoneSwitch(this.dialog).setImageResource(this.imageResId);
        } else if (this.viewId == NXPAdInformationDialog.getEmailSwitch(this.dialog).getId()) {
            NXPAdInformationDialog.getEmailSwitch(this.dialog).setImageResource(this.imageResId);
        }
    }
}
