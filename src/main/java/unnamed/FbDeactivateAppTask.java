/*
 * Runnable that calls fbDeactivateApp on the NPAForUnreal instance with the activity and listener
 * NPAForUnreal holds when the task runs.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Tells Facebook the app went to the background. Posted by NPAForUnreal to the UI thread; the
 * result goes to its listener.
 */
public class FbDeactivateAppTask implements Runnable {
    public FbDeactivateAppTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().fbDeactivateApp(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
