/*
 * Runnable that carries an event name and a value to sum to the fbLogEvent overload that takes a
 * double.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Logs an event with a value to Facebook. Posted by NPAForUnreal to the UI thread; the result goes
 * to its listener.
 */
public class FbLogEventValueTask implements Runnable {
    final String eventName;
    /**
     * The double picks this overload over the one that takes a parameter string.
     */
    final double valueToSum;

    public FbLogEventValueTask(String eventName, double valueToSum) {
        this.eventName = eventName;
        this.valueToSum = valueToSum;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().fbLogEvent(NPAForUnreal.getActivity(), eventName, valueToSum, NPAForUnreal.getListener());
    }
}
