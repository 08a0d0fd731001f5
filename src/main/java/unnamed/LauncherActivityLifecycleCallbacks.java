/*
 * Ties Ngsm to the app's launcher activity, matched by its fully qualified class name. The name is
 * looked up once from the account's context at construction. Resuming and pausing that activity
 * call ngsmResume and ngsmPause, and its destruction unregisters this callback from the
 * Application.
 */
package unnamed;

import android.app.Activity;

import com.callalin.ngsm.Ngsm;

import kr.co.callalin.mdev.android.util.NXActivityUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXPActivityLifecycleCallbackAdapter;

/**
 * Pauses and resumes Ngsm along with the launcher activity.
 */
public class LauncherActivityLifecycleCallbacks extends NXPActivityLifecycleCallbackAdapter {

    final NPAccount account;
    /**
     * Null when no launcher name is found, and then every callback here does nothing.
     */
    final String launcherActivityName;

    public LauncherActivityLifecycleCallbacks(NPAccount ins) {
        this.launcherActivityName =  NXActivityUtil.getLuancherActivityName(NPAccount.getContext(ins));
        this.account = ins;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Matches only the exact class, since a subclass of the launcher activity returns a
        // different getName().
        if ( launcherActivityName != null && activity.getClass().getName().equals(launcherActivityName)) {
            Ngsm.getInst().ngsmResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if ( launcherActivityName != null && activity.getClass().getName().equals(launcherActivityName)) {
            Ngsm.getInst().ngsmPause();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if ( launcherActivityName != null && activity.getClass().getName().equals(launcherActivityName)) {
            // After the first launcher destruction this callback is removed, so a launcher created
            // later no longer drives Ngsm unless this callback is registered again.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
