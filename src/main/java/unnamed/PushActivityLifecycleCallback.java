/*
 * Each time an activity starts, passes that activity's intent to NXPPush.onNewIntent, but only
 * when its class name equals the launcher activity name. Any other activity is logged and skipped.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.mdev.android.util.NXActivityUtil;
import kr.co.callalin.npaccount.NXPActivityLifecycleCallbackAdapter;
import kr.co.callalin.npaccount.push.NXPPush;
import kr.co.callalin.npaccount.push.NXPPushLog;

public final class PushActivityLifecycleCallback extends NXPActivityLifecycleCallbackAdapter {

    @Override
    public void onActivityStarted(Activity activity) {

        NXPPushLog.d("onActivityStarted activity:" + activity);
        String launcherActivityName = NXActivityUtil.getLuancherActivityName(activity);
        String activityClassName = activity.getClass().getName();
        // The match is on the exact class name, so a subclass of the launcher activity does not
        // count as the launcher.
        if (!activityClassName.equals(launcherActivityName)) {
            NXPPushLog.d("activity Name:" + activityClassName + "  launcherActivityName:" + launcherActivityName);
            return;
        }

        //여기서 push 처리 처리
        NXPPush.onNewIntent(activity.getIntent());

    }

}
