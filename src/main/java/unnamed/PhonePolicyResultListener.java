/*
 * Takes no account of the incoming result, error or not. It asks the policy manager to set the
 * phone-number policy from terms using the dialog's activity, and passes the wrapped listener on
 * as the next callback.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;
import kr.co.callalin.toy.listener.NPListener;

public class PhonePolicyResultListener implements NPListener {
    final NXPAdInformationDialog dialog;
    final NPListener listener;

    public PhonePolicyResultListener(
            final NXPAdInformationDialog dialog,
            final NPListener npListener
    )
    {
        this.dialog = dialog;
        this.listener = npListener;
    }

    @Override
    public void onResult(final NXToyResult result)
    {
        NXPAdInformationDialog.getPolicyManager(this.dialog).setPhoneNumberPolicyFromTerms(
                NXPAdInformationDialog.getActivity7(this.dialog), this.listener
        );
    }
}
