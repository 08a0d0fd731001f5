/*
 * Takes no arguments; run calls showFAQ with the activity and listener that NPAForUnreal holds at
 * that moment.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows the FAQ. Posted by NPAForUnreal to the UI thread; the result goes to its listener.
 */
public class ShowFaqTask implements Runnable {
    public ShowFaqTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showFAQ(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
