/*
 * Runnable with no state that calls getServiceInfo on the shared NPAForUnreal instance.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Reads the service's info. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class GetServiceInfoTask implements Runnable {
    public GetServiceInfoTask() {
    }

    /**
     * The activity and listener come from NPAForUnreal at run time.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().getServiceInfo(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
