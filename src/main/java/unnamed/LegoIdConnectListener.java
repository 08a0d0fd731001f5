/*
 * Turns a connect result into a fixed message for the wrapped listener. Any nonzero code is passed
 * on with "not connected", and zero becomes "connected". The incoming message and Bundle are
 * dropped either way.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;

public class LegoIdConnectListener  implements NPAuthListener
{
    final NPLegoId legoId;
    final NPAuthListener listener;

    public LegoIdConnectListener(NPLegoId legoId, NPAuthListener listener)
    {
        this.legoId = legoId;
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode, String resultMessage, Bundle data) {
        if (resultCode != 0) {
            this.listener.onResult(resultCode, "not connected", null);
        }
        else
        {
            this.listener.onResult(0, "connected", null);
        }
    }
}
