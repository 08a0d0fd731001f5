/*
 * The mode int is stored as given and passed unchanged to showBanner, with the activity and
 * listener read at run time.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows the top banner. Posted by NPAForUnreal to the UI thread; the result goes to its listener.
 */
public class ShowBannerTask implements Runnable {
    final int mode;

    public ShowBannerTask(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showBanner(NPAForUnreal.getActivity(), mode, NPAForUnreal.getListener());
    }
}
