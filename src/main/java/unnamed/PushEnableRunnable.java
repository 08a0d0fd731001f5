/*
 * Runnable that enables the push switch icon of the listener's dialog again; the listener posts it
 * after every push result.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.baseplate.NPPushSettingDialog;

class PushEnableRunnable implements Runnable {
    final PushAgreeResultListener outer;

    PushEnableRunnable(PushAgreeResultListener outer) {
        this.outer = outer;
    }

    public void run() {
        NPPushSettingDialog.getWhiteIcon(this.outer.dialog).setEnabled(true);
    }
}
