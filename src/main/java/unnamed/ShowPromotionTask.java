/*
 * Keeps the fpcode string as given and passes it to showPromotion, with the activity and listener
 * read from NPAForUnreal at run time.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows a promotion. Posted by NPAForUnreal to the UI thread; the result goes to its listener.
 */
public class ShowPromotionTask implements Runnable {
    final String fpcode;

    public ShowPromotionTask(String fpcode) {
        this.fpcode = fpcode;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showPromotion(NPAForUnreal.getActivity(), fpcode, NPAForUnreal.getListener());
    }
}
