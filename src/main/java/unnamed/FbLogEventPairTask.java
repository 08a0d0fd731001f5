/*
 * Runnable that carries an event name and a parameter string to the fbLogEvent overload that takes
 * both.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Logs an event with parameters to Facebook. Posted by NPAForUnreal to the UI thread; the result
 * goes to its listener.
 */
public class FbLogEventPairTask implements Runnable {
    final String eventName;
    /**
     * Passed as given; its format is set by the fbLogEvent overload that receives it.
     */
    final String parameter;

    public FbLogEventPairTask(String eventName, String parameter) {
        this.eventName = eventName;
        this.parameter = parameter;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().fbLogEvent(NPAForUnreal.getActivity(), eventName, parameter, NPAForUnreal.getListener());
    }
}
