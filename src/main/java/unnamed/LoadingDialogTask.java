/*
 * Creates a new ProgressDialog that cannot be cancelled, stores it on the plate manager and shows
 * it with a loading message; CustomerServiceResultTask later dismisses whichever dialog the
 * manager holds.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import kr.co.callalin.npaccount.plate.NXToyPlateManager;

public class LoadingDialogTask implements Runnable {
    final NXToyPlateManager plateManager;
    final Activity activity;

    public LoadingDialogTask(NXToyPlateManager instance, Activity activity) {
        this.plateManager = instance; // 플레이트 매니저 인스턴스
        this.activity = activity; // 액티비티
    }

    @Override
    public void run() {
        NXToyPlateManager.setProgressDialog(plateManager, new ProgressDialog(activity));
        NXToyPlateManager.getProgressDialog(plateManager).setOwnerActivity(activity);
        // Back presses cannot close it, so it stays until dismiss is called on the stored dialog.
        NXToyPlateManager.getProgressDialog(plateManager).setCancelable(false);
        NXToyPlateManager.getProgressDialog(plateManager).setMessage("Loading...");
        NXToyPlateManager.getProgressDialog(plateManager).show();
    }
}
