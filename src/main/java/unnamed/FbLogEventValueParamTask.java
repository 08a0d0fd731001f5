/*
 * Runnable that carries an event name, a value to sum and a parameter string to the matching
 * fbLogEvent overload.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Logs an event with a value and parameters to Facebook. Posted by NPAForUnreal to the UI thread;
 * the result goes to its listener.
 */
public class FbLogEventValueParamTask implements Runnable {
    final String eventName;
    /**
     * The value goes over as a double, between the name and the parameter string, as that overload
     * expects.
     */
    final double valueToSum;
    final String parameter;

    public FbLogEventValueParamTask(String eventName, double valueToSum, String parameter) {
        this.eventName = eventName;
        this.valueToSum = valueToSum;
        this.parameter = parameter;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().fbLogEvent(NPAForUnreal.getActivity(), eventName, valueToSum, parameter, NPAForUnreal.getListener());
    }
}
