/*
 * Declares the callback that receives the term tied to a clicked row.
 */
package kr.co.callalin.toy.android.ui.baseplate.view.adapter;

import com.callalin.core.session.model.NXToyTerm;

public interface NXPBasePlateTermsListAdapter$TermsItemClickListener {
	void onClickTerms(NXToyTerm term);
}
