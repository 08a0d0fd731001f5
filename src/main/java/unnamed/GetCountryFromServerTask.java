/*
 * Runnable with no state that asks the shared NPAForUnreal instance for the country from the
 * server.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Asks the server for the device's country. Posted by NPAForUnreal to the UI thread; the result
 * goes to its listener.
 */
public class GetCountryFromServerTask implements Runnable {
    public GetCountryFromServerTask() {
    }

    /**
     * The activity and listener are read from NPAForUnreal when the task runs, not when it is
     * posted.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().getCountryFromServer(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
