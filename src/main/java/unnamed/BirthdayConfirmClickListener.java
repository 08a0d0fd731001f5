/*
 * Click handler that reads the EditText's text at click time and passes it with the dialog to
 * showConfirmAlert; an empty field is passed as an empty string.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import kr.co.callalin.toy.android.ui.etc.NPSettlementFundDialog;

public class BirthdayConfirmClickListener implements View.OnClickListener {
        final EditText input;
        final NPSettlementFundDialog dialog;

        public BirthdayConfirmClickListener(NPSettlementFundDialog dialog, EditText binder_title_edittext) {
            super();
            this.dialog = dialog;
            this.input = binder_title_edittext;
        }

        @Override
        public void onClick(View v) {
            String birthday = this.input.getText().toString();
            NPSettlementFundDialog.showConfirmAlert(this.dialog, birthday);
        }
    }
