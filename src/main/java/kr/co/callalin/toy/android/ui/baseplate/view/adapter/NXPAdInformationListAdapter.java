/*
 * Binds a list of NXPAdInformationItem rows to switch-style row views and reuses recycled rows.
 * Each newly inflated row gets the adapter's single shared checked-change handler, which is built
 * with this adapter. The listener stored by setOnItemClickListener is exposed through the static
 * getItemClickListener. Each bind writes the item's title, checked and enabled state and the row
 * position onto the view. toggleSwitch changes the model and then asks the list to rebind.
 */
package kr.co.callalin.toy.android.ui.baseplate.view.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.callalin.npaccount.R;

import java.util.List;

import kr.co.callalin.toy.android.ui.baseplate.view.adapter.model.NXPAdInformationItem;
import kr.co.callalin.toy.android.ui.common.view.NXPSimpleListSwitchItem;
import kr.co.callalin.toy.android.ui.common.view.NXPSimpleListSwitchItem$CheckedChangedListener;

import unnamed.CheckedChangedHandler;

public class NXPAdInformationListAdapter<T> extends ArrayAdapter<NXPAdInformationItem> {

	/**
	 * Picked once when the class loads and shared by every instance. On API 21 or higher the
	 * switchcompat layout is used, and below that the plain switch layout.
	 */
	private static int layoutResId = Build.VERSION.SDK_INT >= 21 ?
		R.layout.nxp_simple_list_view_switchcompat_item : R.layout.nxp_simple_list_view_switch_item;

	private NXPAdInformationListAdapter$ItemClickListener itemClickListener;
	/**
	 * One handler per adapter. Only freshly inflated rows get it, so a recycled row keeps the
	 * handler attached when it was first created.
	 */
	private NXPSimpleListSwitchItem$CheckedChangedListener checkedChangedListener = new CheckedChangedHandler(this);

	// Gives the checked-change handler access to the registered listener.
	public static NXPAdInformationListAdapter$ItemClickListener getItemClickListener(NXPAdInformationListAdapter adapter) {
		return adapter.itemClickListener;
	}

	public NXPAdInformationListAdapter(Context context, List<NXPAdInformationItem> objects) {
		super(context, layoutResId, objects);
	}

	@Override public View getView(int position, View convertView, ViewGroup parent) {
		NXPAdInformationItem item = getItem(position);

		NXPSimpleListSwitchItem view;
		if (convertView == null) {
			view = (NXPSimpleListSwitchItem)LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
			view.setOnCheckedChangeListener(checkedChangedListener);
		} else {
			// A recycled view of a foreign type is handed back as is, without any item data bound
			// to it.
			if(convertView instanceof NXPSimpleListSwitchItem == false) {
				return convertView;
			}
			view = (NXPSimpleListSwitchItem)convertView;
		}

		view.setText(item.getTitle());
		view.setChecked(item.isChecked());
		view.setEnabled(item.isEnabled());
		// Rows are recycled across positions, so the position is rewritten on every bind.
		view.setPosition(position);

		return view;
	}

	/**
	 * Flips the flag in place, so true becomes false, and then refreshes so that visible rows pick
	 * up the new state.
	 */
	public void toggleSwitch(NXPAdInformationItem item) {
		item.setChecked(!item.isChecked());
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(NXPAdInformationListAdapter$ItemClickListener listener) {
		this.itemClickListener = listener;
	}
}
