/*
 * Request listener for the terms request made from the customer service dialog: it takes the terms
 * list from the result and hands it to a runnable that shows a terms dialog on the UI thread.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXToyTermResult;
import kr.co.callalin.toy.android.ui.baseplate.NPCustomerServiceDialog;

public class CustomerServiceTermsResultListener implements NXToyRequestListener {
    final NPCustomerServiceDialog dialog;

    public CustomerServiceTermsResultListener(NPCustomerServiceDialog dialog) {
        this.dialog = dialog;
    }

    public void onComplete(NXToyResult result) {
        // The cast assumes the completed request was a terms request.
        NXToyTermResult pTermsResult = (NXToyTermResult)result;
        NXLog.debug(pTermsResult.toString() );
        final List<NXToyTerm> terms = pTermsResult.result.terms;
        // runOnUiThread queues the runnable, or runs it at once when already on the UI thread.
        NPCustomerServiceDialog.getActivityForTerms(this.dialog).runOnUiThread(new TermsShowRunnable(this, terms));
    }
}
