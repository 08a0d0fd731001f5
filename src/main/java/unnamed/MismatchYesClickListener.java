/*
 * Positive dialog button handler that starts the settlement fund dialog's policy request through
 * invokeRequestSettlementPolicy. The clicked DialogInterface and button index are ignored, and
 * nothing is dismissed here.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundDialog;

public class MismatchYesClickListener implements DialogInterface.OnClickListener {
            final NPSettlementFundDialog dialog;

            public MismatchYesClickListener(NPSettlementFundDialog dialog) {
                super();

                this.dialog = dialog;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                NPSettlementFundDialog.invokeRequestSettlementPolicy(this.dialog);

            }
        }
