/*
 * Keeps the URL, type and orientation strings as given and passes them in that order to showWeb,
 * with the activity and listener read from NPAForUnreal when run is called.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows a web page. Posted by NPAForUnreal to the UI thread; the result goes to its listener.
 */
public class ShowWebTask implements Runnable {
    final String url;
    final String type;
    final String orientation;

    public ShowWebTask(String url, String type, String orientation) {
        this.url = url;
        this.type = type;
        this.orientation = orientation;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showWeb(NPAForUnreal.getActivity(), url, type, orientation, NPAForUnreal.getListener());
    }
}
