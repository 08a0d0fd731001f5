/*
 * Shows a failed result's error text as a short toast, using the settlement fund dialog's owner
 * activity as the context. It is a Runnable so that SettlementPolicyCallback can hand it to
 * runOnUiThread instead of touching the UI from its callback.
 */
package unnamed;

import android.widget.Toast;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundDialog;

class ErrorToastRunnable implements Runnable {
            final NXToyResult hashResult;
            final SettlementPolicyCallback this_callback;

            ErrorToastRunnable(SettlementPolicyCallback this_callback, NXToyResult hashResult) {
                super();
                this.this_callback = this_callback;
                this.hashResult = hashResult;
            }

            @Override
            public void run() {
                Toast.makeText(NPSettlementFundDialog.getOwnerActivity(this.this_callback.dialog), this.hashResult.errorText, Toast.LENGTH_SHORT).show();
            }
        }
