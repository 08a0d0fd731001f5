/*
 * Shows a list of NXToyTerm entries as arrow-style rows, each labelled with the term's title.
 * Every newly inflated row shares one click handler, built with this adapter. The listener
 * registered through setOnTermsItemClickListener is reachable through the static
 * getTermsItemClickListener. Each row's position is stored on its view when it is bound.
 */
package kr.co.callalin.toy.android.ui.baseplate.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.callalin.core.session.model.NXToyTerm;
import com.callalin.npaccount.R;

import java.util.List;

import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.common.view.NXPSimpleListArrowItem;

import unnamed.TermsClickHandler;

public class NXPBasePlateTermsListAdapter extends ArrayAdapter<NXToyTerm> {

	private static final int layoutResId = R.layout.nxp_simple_list_view_arrow_item;

	private NXPBasePlateTermsListAdapter$TermsItemClickListener termsItemClickListener;
	/**
	 * Created once per adapter and attached only at inflation, so recycled rows keep this same
	 * handler.
	 */
	private NXClickListener termsClickListener = new TermsClickHandler(this);

	// Gives the click handler access to the registered listener.
	public static NXPBasePlateTermsListAdapter$TermsItemClickListener getTermsItemClickListener(NXPBasePlateTermsListAdapter adapter) {
		return adapter.termsItemClickListener;
	}

	public NXPBasePlateTermsListAdapter(Context context, List<NXToyTerm> objects) {
		super(context, layoutResId, objects);
	}

	public void setOnTermsItemClickListener(NXPBasePlateTermsListAdapter$TermsItemClickListener listener) {
		termsItemClickListener = listener;
	}

	@Override public View getView(int position, View convertView, ViewGroup parent) {
		NXToyTerm item = getItem(position);

		NXPSimpleListArrowItem view;
		if (convertView == null) {
			view = (NXPSimpleListArrowItem)LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
			view.setOnClickListener(termsClickListener);
		} else {
			// A recycled view of any other type is returned unchanged and shows no term data.
			if(convertView instanceof NXPSimpleListArrowItem == false) {
				return convertView;
			}
			view = (NXPSimpleListArrowItem)convertView;
		}

		// When getItem yields null, the row is not rebound. A recycled row then keeps the text and
		// position from its earlier item.
		if(item != null) {
			view.setText(item.title);
			view.setPosition(position);
		}

		return view;
	}
}
