/*
 * Runnable that calls fbActivateApp on the NPAForUnreal instance with the activity and listener
 * NPAForUnreal holds when the task runs.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Tells Facebook the app became active. Posted by NPAForUnreal to the UI thread; the result goes
 * to its listener.
 */
public class FbActivateAppTask implements Runnable {
    public FbActivateAppTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().fbActivateApp(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
