/*
 * Yes-button handler for the item confirm alert: it reports success to the item confirm dialog's
 * result listener, then dismisses that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundItemConfirmDialog;

public class ItemConfirmYesClickListener implements DialogInterface.OnClickListener {
        final NPSettlementFundItemConfirmDialog dialog;

        public ItemConfirmYesClickListener(NPSettlementFundItemConfirmDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Error code 0 is the success value that SettlementPolicyCallback also checks for, and
            // the GetPolicy tag marks the request type.
            NXToyResult hashToyResult = new NXToyResult(0, "", "");
            hashToyResult.requestTag = NXToyRequestTag.GetPolicy.getValue();

            NPSettlementFundItemConfirmDialog.getResultListener(this.dialog).onSuccess(hashToyResult);

            // This dismisses the field's item confirm dialog; the DialogInterface parameter with
            // the same name shadows the field and is not touched.
            this.dialog.dismiss();
        }
    }
