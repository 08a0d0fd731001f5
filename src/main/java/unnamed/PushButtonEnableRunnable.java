/*
 * Re-enables the push toggle of the parent listener's dialog; PushAgreeResultListener2 posts it to
 * the UI thread after each push agreement result.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

class PushButtonEnableRunnable implements Runnable
{
    final PushAgreeResultListener2 parent;

    PushButtonEnableRunnable(PushAgreeResultListener2 pushAgreeResultListener2)
    {
        parent = pushAgreeResultListener2;
    }

    public void run()
    {
        NXPPushSettingDialog.getPushToggle(parent.dialog).setEnabled(true);
    }
}
