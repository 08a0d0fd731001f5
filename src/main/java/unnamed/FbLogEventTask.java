/*
 * Runnable that carries one event name to the single-name fbLogEvent overload, with NPAForUnreal's
 * activity and listener.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Logs an event to Facebook. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class FbLogEventTask implements Runnable {
    final String eventName;

    public FbLogEventTask(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().fbLogEvent(NPAForUnreal.getActivity(), eventName, NPAForUnreal.getListener());
    }
}
