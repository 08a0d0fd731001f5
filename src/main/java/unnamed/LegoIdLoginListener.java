/*
 * Reshapes a LegoId login result for the wrapped listener: a failure goes through untouched, and
 * success builds a fresh Bundle.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;

public class LegoIdLoginListener  implements NPAuthListener
{
    final NPLegoId legoId;
    final NPAuthListener listener;

    public LegoIdLoginListener(NPLegoId legoId, NPAuthListener listener)
    {
        this.legoId = legoId;
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode, String resultMessage, Bundle data)
    {
        if (resultCode != 0)
        {
            this.listener.onResult(resultCode, resultMessage, data);
        }
        else
        {
            // Only the access token is carried over, tagged with KEY_SNS_NAME "legoid". Every
            // other entry in data is left behind, and the success message is replaced by
            // "success".
            String at = data.getString("KEY_ACCESSTOKEN");
            Bundle bundle = new Bundle();
            bundle.putString("KEY_SNS_NAME", "legoid");
            bundle.putString("KEY_ACCESSTOKEN", at);

            listener.onResult(0, "success", bundle);
        }
    }
}
