/*
 * Click listener that closes the customer service dialog it was built with by calling dismiss.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.baseplate.NPCustomerServiceDialog;

public class CustomerServiceCloseListener implements View.OnClickListener {
    final NPCustomerServiceDialog dialog;

    public CustomerServiceCloseListener(NPCustomerServiceDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The clicked view is ignored, so any view wired to this listener closes the same dialog.
     */
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
