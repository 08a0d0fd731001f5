/*
 * Takes no arguments; run calls showEndingBanner with the activity and listener that NPAForUnreal
 * holds at that moment.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows the ending banner. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class ShowEndingBannerTask implements Runnable {
    public ShowEndingBannerTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showEndingBanner(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
