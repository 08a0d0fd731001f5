/*
 * Declares the callback that receives a row's switch button and its ad-information item.
 */
package kr.co.callalin.toy.android.ui.baseplate.view.adapter;

import android.widget.CompoundButton;

import kr.co.callalin.toy.android.ui.baseplate.view.adapter.model.NXPAdInformationItem;

public interface NXPAdInformationListAdapter$ItemClickListener {
	void onClickItem(CompoundButton buttonView, NXPAdInformationItem item);
}
