/*
 * Runnable that waits half a second and then kills its own process with Process.killProcess.
 */
package unnamed;

import android.os.Process;

import com.callalin.ngsm.Ngsm;

/**
 * Ends the app after an abuse report: Ngsm starts it on its own thread once the home screen is
 * asked for, so the home screen comes up before the process goes.
 */
public class ExitRunnable implements Runnable {
    final Ngsm ngsm;

    public ExitRunnable(Ngsm ngsm) {
        this.ngsm = ngsm;
    }

    @Override
    public void run() {
        try {
            // The 500 ms pause gives the home screen time to come up; an interrupt only prints a
            // trace, and the kill still happens.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Process.killProcess(Process.myPid());
    }
}
