/*
 * Opens the app's store page with a VIEW intent. It uses the onestore: URI when
 * AndroidThunkJava_IsOnestore is true and the Play market details URI otherwise.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.evrivel.ue4.GameActivity;

public class OpenStoreRunnable implements Runnable {

    final GameActivity activity;

    public OpenStoreRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.AndroidThunkJava_IsOnestore()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("onestore://common/product/YOUR_ONESTORE_PRODUCT_ID"));
            this.activity.startActivity(intent);
            // Returning here keeps the market intent below from launching as well.
            return;
        }
        Intent intent2 = new Intent("android.intent.action.VIEW");
        intent2.setData(Uri.parse("market://details?id=YOUR_PLAY_STORE_APP_ID"));
        this.activity.startActivity(intent2);
    }
}
