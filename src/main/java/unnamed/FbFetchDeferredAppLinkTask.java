/*
 * Runnable that calls fbFetchDeferredAppLink on the NPAForUnreal instance with the activity and
 * listener NPAForUnreal holds when the task runs.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Fetches Facebook's deferred app link. Posted by NPAForUnreal to the UI thread; the result goes
 * to its listener.
 */
public class FbFetchDeferredAppLinkTask implements Runnable {
    public FbFetchDeferredAppLinkTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().fbFetchDeferredAppLink(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
