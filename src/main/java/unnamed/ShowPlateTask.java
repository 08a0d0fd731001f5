/*
 * Stores a plate id and a location int, and forwards both to showPlate together with the activity
 * and listener read at run time.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows a plate (the SDK's menu) at a location. Posted by NPAForUnreal to the UI thread; the
 * result goes to its listener.
 */
public class ShowPlateTask implements Runnable {
    final String plateId;
    final int location;

    public ShowPlateTask(String plateId, int location) {
        this.plateId = plateId;
        this.location = location;
    }

    @Override
    public void run() {
        // The task stores the id before the location, but showPlate takes the location first.
        NPAForUnreal.npaInstance().showPlate(NPAForUnreal.getActivity(), location, plateId, NPAForUnreal.getListener());
    }
}
