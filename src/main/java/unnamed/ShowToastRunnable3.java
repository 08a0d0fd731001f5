/*
 * Shows a toast with the stored message and duration on the push settings dialog's activity. The
 * duration goes straight to Toast, for example Toast.LENGTH_LONG.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;

public class ShowToastRunnable3 implements Runnable
{
    final NXPPushSettingDialog dialog;
    final String message;
    final int duration;

    public ShowToastRunnable3(NXPPushSettingDialog pushSettingDialog, String str, int i)
    {
        this.dialog = pushSettingDialog;
        this.message = str;
        this.duration = i;
    }

    public void run()
    {
        Toast.makeText(NXPPushSettingDialog.getActivityForValidate(dialog), this.message, this.duration).show();
    }
}
