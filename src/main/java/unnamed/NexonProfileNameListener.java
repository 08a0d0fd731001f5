/*
 * Sits between a profile-name request and its real listener. It adds a debug log and passes the
 * same result object on unchanged, whether the request succeeded or failed.
 */
package unnamed;

import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;

/**
 * Logs the GetProfileName result and forwards it to the given listener.
 */
public class NexonProfileNameListener implements NPNXNetRequestListener{
    final NPNexonNet nexonNet;
    /**
     * Optional; when it is null, the result is only logged.
     */
    final NPNXNetRequestListener listener;

    public NexonProfileNameListener(NPNexonNet nexonNet, NPNXNetRequestListener listener){
        this.nexonNet = nexonNet;
        this.listener = listener;
    }

    @Override
    public void onComplete(NPNXNetResult result){
        NXLog.debug("NXMP SDK : Nexon.net GetProfilename : " + result.toString());
        if (this.listener != null)
            this.listener.onComplete(result);
    }
}
