/*
 * Routes the server reply of a paid-account link request. Every code except 40001 goes straight to
 * the listener. 40001 schedules LinkPaidGoogleAccountTask, which reads this object's fields, on
 * the activity's UI thread.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class LinkPaidGoogleRequestListener implements NXToyRequestListener {
    final NPAccount account;
    final NPListener listener;
    final Activity activity;
    final String token;

    public LinkPaidGoogleRequestListener(NPAccount account, NPListener listener, Activity activity, String token) {
        this.account = account;
        this.listener = listener;
        this.activity = activity;
        this.token = token;
    }


    @Override
    public void onComplete(NXToyResult nxToyResult) {
        if (nxToyResult.errorCode==0) {
            listener.onResult(nxToyResult);
        } else if(nxToyResult.errorCode==40001) {
            // runOnUiThread runs the task at once when already on the UI thread and otherwise
            // posts it to the UI thread's queue.
            activity.runOnUiThread(new LinkPaidGoogleAccountTask(this, nxToyResult) );
        } else {
            listener.onResult(nxToyResult);
        }
    }
}
