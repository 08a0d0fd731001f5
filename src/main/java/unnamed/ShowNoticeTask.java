/*
 * Takes no arguments; run calls showNotice with the activity and listener that NPAForUnreal holds
 * at that moment.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows the notices. Posted by NPAForUnreal to the UI thread; the result goes to its listener.
 */
public class ShowNoticeTask implements Runnable {
    public ShowNoticeTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showNotice(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
