/*
 * Runnable with no state that calls getSnsConnectionStatus on the shared NPAForUnreal instance.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Reads which SNS are linked. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class GetSnsConnectionStatusTask implements Runnable {
    public GetSnsConnectionStatusTask() {
    }

    /**
     * The activity and listener are looked up in NPAForUnreal each time the task runs.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().getSnsConnectionStatus(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
