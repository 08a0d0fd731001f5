/*
 * When run, calls CheckHavePromotion on the result of GameActivity.a(receiver.a), but only if
 * IsAllowedToMakePurchases on that same result returns true; otherwise it does nothing.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;

//<editor-fold desc="class CheckPromotionRunnable">
public class CheckPromotionRunnable implements Runnable {
    final GameActivity.IabBroadcastReceiver receiver;

    public CheckPromotionRunnable(final GameActivity.IabBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (GameActivity.a(this.receiver.a).IsAllowedToMakePurchases()) {
            GameActivity.a(this.receiver.a).CheckHavePromotion();
        }
    }
}
//</editor-fold>
