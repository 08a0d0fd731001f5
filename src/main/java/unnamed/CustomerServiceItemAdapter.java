/*
 * Adapter that renders one button per customer service item in the dialog's list. getView picks a
 * layout by screen width and reuses a recycled row when it is given one. It labels the row's
 * button with the item title, stores the item as the button tag and attaches a click listener
 * chosen by the item code. Those listeners read the tag back and call the matching method on the
 * dialog, so the tag and the listener must be set together.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.callalin.core.log.NXLog;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXToyCustomerServiceItemInfo;
import kr.co.callalin.toy.android.ui.baseplate.NPCustomerServiceDialog;

public class CustomerServiceItemAdapter extends ArrayAdapter<String> {
    final NPCustomerServiceDialog dialog;
    private List<NXToyCustomerServiceItemInfo> items;

    /**
     * The id list goes to ArrayAdapter and sets the row count, while items is read by position in
     * getView, so items needs at least as many entries as that list.
     */
    public CustomerServiceItemAdapter(NPCustomerServiceDialog dialog, Context context, int textViewResourceId, List id, List<NXToyCustomerServiceItemInfo> items) {
        super(context, textViewResourceId, id);
        this.dialog = dialog;
        this.items = items;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The width in pixels decides both the layout to inflate and the button id looked up
        // below; for example, 720 gives the landscape layout and customerServiceItems, and 480
        // gives the portrait one.
        int width = NPCustomerServiceDialog.getDisplayMetrics(this.dialog).widthPixels;
        View v;
        // Wider screens use the landscape item layout
        if(convertView == null) {
            if(width > 480) {
                v = ((LayoutInflater)NPCustomerServiceDialog.getActivityForDialog(this.dialog).getSystemService("layout_inflater")).inflate(R.layout.customerservice_item_landscape, (ViewGroup)null);
            } else {
                v = ((LayoutInflater)NPCustomerServiceDialog.getActivityForServiceInfo(this.dialog).getSystemService("layout_inflater")).inflate(R.layout.customerservice_item_portrait, (ViewGroup)null);
            }
        } else {
            // A recycled row keeps the layout it was first inflated with.
            v = convertView;
        }

        String name = ((NXToyCustomerServiceItemInfo)this.items.get(position)).title;
        String code = ((NXToyCustomerServiceItemInfo)this.items.get(position)).code;
        // An item without a title is returned without setting any button text, tag or listener.
        if(NXStringUtil.isNotNull(name)) {
            NXLog.debug("Log: CustomerCenter Button Click");
            Button button;
            if(width > 480) {
                button = (Button)v.findViewById(R.id.customerServiceItems);
            } else {
                button = (Button)v.findViewById(R.id.customerServiceItemsPortrait);
            }

            // The null check covers a recycled row whose layout does not hold the button id picked
            // from the current width.
            if(button != null) {
                button.setText(name);
                button.setTag(this.items.get(position));
                // A code other than question, faq, notice or term gets no new listener here.
                if(code.equals("question")) {
                    button.setOnClickListener(new CustomerServiceQuestionClickListener(this));
                } else if(code.equals("faq")) {
                    button.setOnClickListener(new CustomerServiceFaqClickListener(this));
                } else if(code.equals("notice")) {
                    button.setOnClickListener(new CustomerServiceNoticeClickListener(this));
                } else if(code.equals("term")) {
                    button.setOnClickListener(new CustomerServiceTermClickListener(this));
                }
            }
        }

        return v;
    }
}
