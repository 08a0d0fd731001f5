/*
 * Sits between a request and the final listener. On error code 0 it writes the id and password the
 * user typed into the nested result of the NXToyNexonSNResult. The cast runs before the code
 * check, so every result passed here must be of that type.
 */
package unnamed;

import com.callalin.android.ui.NPGetNexonSNDialog;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyNexonSNResult;

public class NexonSNResultCallback implements NXToyRequestListener
{
    final NPGetNexonSNDialog dialog;
    final String id;
    final String pw;
    final NXToyRequestListener listener;

    public NexonSNResultCallback(NPGetNexonSNDialog dialog, String id, String pw, NXToyRequestListener listener)
    {
        this.dialog = dialog;
        this.id = id;
        this.pw = pw;
        this.listener = listener;
    }

    public void onComplete(NXToyResult result)
    {
        NXToyNexonSNResult snResult = (NXToyNexonSNResult)result;
        if (result.errorCode == 0)
        {
            snResult.result.id = this.id;
            snResult.result.pw = this.pw;
        }
        // The same result object is forwarded on both success and failure, carrying the id and
        // password only on success.
        this.listener.onComplete(result);
    }
}
