/*
 * Runnable that calls enterToy on the NPAForUnreal instance with the activity and listener
 * NPAForUnreal holds when the task runs.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Enters the service: maintenance, terms, banners. Posted by NPAForUnreal to the UI thread; the
 * result goes to its listener.
 */
public class EnterToyTask implements Runnable {
    public EnterToyTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().enterToy(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
