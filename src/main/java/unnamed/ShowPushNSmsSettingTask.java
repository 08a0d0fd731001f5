/*
 * Takes no arguments; run calls showPushNSmsSetting with the activity and listener that
 * NPAForUnreal holds at that moment.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows the push and marketing settings. Posted by NPAForUnreal to the UI thread; the result goes
 * to its listener.
 */
public class ShowPushNSmsSettingTask implements Runnable {
    public ShowPushNSmsSettingTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showPushNSmsSetting(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
