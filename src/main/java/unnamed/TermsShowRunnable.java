/*
 * Runnable that opens a terms view dialog showing the title and contents of the first term in the
 * list from the terms request.
 */
package unnamed;

import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

import kr.co.callalin.toy.android.ui.auth.NPTermsViewDialog;
import kr.co.callalin.toy.android.ui.baseplate.NPCustomerServiceDialog;

class TermsShowRunnable implements Runnable {
    final CustomerServiceTermsResultListener outer;
    final List terms;

    TermsShowRunnable(CustomerServiceTermsResultListener outer, List terms) {
        this.outer = outer;
        this.terms = terms;
    }

    public void run() {
        // Only the first term is shown, and the list must hold at least one term, since get(0) on
        // an empty list throws IndexOutOfBoundsException.
        NPTermsViewDialog.newInstance(NPCustomerServiceDialog.getActivityForItems(this.outer.dialog), ((NXToyTerm)this.terms.get(0)).title, ((NXToyTerm)this.terms.get(0)).contents).showDialog(NPCustomerServiceDialog.getActivityForRating(this.outer.dialog), "NPTermsViewDialog");
    }
}
