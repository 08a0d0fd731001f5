/*
 * Captures the request's arguments so they can be used later by whichever thread runs the task;
 * the activity and listener are read from NPAForUnreal only when run is called, not when the task
 * is made.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Asks the user for a runtime permission. Posted by NPAForUnreal to the UI thread; the result goes
 * to its listener.
 */
public class RequestPermissionsTask implements Runnable {
    final String permission;
    final int reqCode;
    final String message;

    public RequestPermissionsTask(String permission, int reqCode, String message) {
        this.permission = permission;
        this.reqCode = reqCode;
        this.message = message;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().requestPermissions(NPAForUnreal.getActivity(), permission, reqCode, message, NPAForUnreal.getListener());
    }
}
