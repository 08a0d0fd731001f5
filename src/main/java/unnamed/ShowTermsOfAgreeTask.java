/*
 * Takes no arguments; when run, it calls showTermsOfAgree with the activity and listener that
 * NPAForUnreal holds at that moment.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows the terms to agree to. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class ShowTermsOfAgreeTask implements Runnable {
    public ShowTermsOfAgreeTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showTermsOfAgree(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
