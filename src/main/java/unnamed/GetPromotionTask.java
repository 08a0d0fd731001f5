/*
 * Runnable that passes its fpcode to getPromotion on the shared NPAForUnreal instance.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Readies a promotion. Posted by NPAForUnreal to the UI thread; the result goes to its listener.
 */
public class GetPromotionTask implements Runnable {
    final String fpcode;

    public GetPromotionTask(String fpcode) {
        this.fpcode = fpcode;
    }

    /**
     * The fpcode is fixed at construction. The activity and listener are fetched from NPAForUnreal
     * only when the task runs.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().getPromotion(NPAForUnreal.getActivity(), fpcode, NPAForUnreal.getListener());
    }
}
