/*
 * Click handler that fetches the settlement fund dialog's date picker through getDatePickerDialog
 * and shows it on each click of the bound view.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundDialog;

public class BirthdayFieldClickListener implements View.OnClickListener {
        final NPSettlementFundDialog dialog;

        public BirthdayFieldClickListener(NPSettlementFundDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            NPSettlementFundDialog.getDatePickerDialog(this.dialog).show();
        }
    }
