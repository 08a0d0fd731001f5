/*
 * Re-enables the night push toggle of the owning listener's dialog; it is posted to the UI thread
 * after a night push agreement result is handled.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

class NightPushEnableRunnable implements Runnable
{
    final NightPushToggleResultListener owner;

    NightPushEnableRunnable(NightPushToggleResultListener nightPushToggleResultListener)
    {
        owner = nightPushToggleResultListener;
    }

    public void run()
    {
        NXPPushSettingDialog.getNightPushToggle(owner.dialog).setEnabled(true);
    }
}
