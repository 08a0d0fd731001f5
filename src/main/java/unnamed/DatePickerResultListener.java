/*
 * Receives the year and month confirmed in the date picker. It stores both on the settlement fund
 * dialog through setYear and setMonth, then shows them in the EditText as a label.
 */
package unnamed;

import android.widget.EditText;

import kr.co.callalin.toy.android.ui.etc.NPDatePickerDialog;
import kr.co.callalin.toy.android.ui.etc.NPSettlementFundDialog;

public class DatePickerResultListener implements NPDatePickerDialog.NXToyDatePickerDialogListener {
        final EditText text;
        final NPSettlementFundDialog dialog;

        public DatePickerResultListener(NPSettlementFundDialog dialog, EditText binder_title_edittext) {
            super();
            this.dialog = dialog;
            this.text = binder_title_edittext;
        }

        @Override
        public void onClickConfirmButton(int year, int month) {
            NPSettlementFundDialog.setYear(this.dialog, year);
            NPSettlementFundDialog.setMonth(this.dialog, month);
            // Values are inserted as given, with no zero padding or month offset: year 1990 and
            // month 5 give "1990年 5月".
            String s = String.format("%d年 %d月", year, month);
            this.text.setText(s);
        }

        @Override
        public void onClickCancelButton() {}
    }
