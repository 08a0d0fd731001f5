/*
 * Click handler for a notice button in the customer service list. It reads the item stored on the
 * clicked button and calls the dialog's Notice method with that item's type and meta.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.npaccount.auth.result.model.NXToyCustomerServiceItemInfo;

class CustomerServiceNoticeClickListener extends NXClickListener {
    final CustomerServiceItemAdapter adapter;

    CustomerServiceNoticeClickListener(CustomerServiceItemAdapter adapter) {
        this.adapter = adapter;
    }

    protected void onSwallowClick(View v) {
        // The adapter sets each button's tag to its item, so this cast holds for buttons bound
        // there.
        NXToyCustomerServiceItemInfo item = (NXToyCustomerServiceItemInfo)v.getTag();
        this.adapter.dialog.Notice(item.type, item.meta);
    }
}
