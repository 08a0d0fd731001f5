/*
 * Shows a full-screen list of term titles and opens the chosen term as a web page. setTermsList
 * fills terms and titles, which line up by position, so onItemClick can map a clicked row back to
 * its term. setupLayout builds the view for the current orientation and runs again from
 * onConfigurationChanged, so rotating switches between the portrait and landscape layouts.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.board.NPWebDialogTitleBar;

import unnamed.TermsListCloseClickListener;

/**
 * An dialog that displays a list of terms.
 */
public class NPTermsListDialog extends NPDialogBase implements NPPlateAdapter.ItemClickListener {

	public static final String TAG = "NPTermsListDialog";
	public static final String KEY_TITLE = "title";

	/**
	 * Terms in list order; titles holds their titles at the same positions, which is how
	 * onItemClick turns a position into a term.
	 */
	private List<NXToyTerm> terms;

	private ArrayList<String> titles = new ArrayList<String>();

	/**
	 * Return a new instance of {@link NPTermsListDialog}.
	 *
	 * @param activity activity
	 * @return a new instance of {@link NPTermsListDialog}.
	 */
	public static NPTermsListDialog newInstance(Activity activity, String title) {
		NPTermsListDialog dialog = new NPTermsListDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("android:theme", getToyDefaultTheme(activity));
		bundle.putString(KEY_TITLE, title);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (dialog == null) {
			dismiss();
			return null;
		}

		// The current orientation picks the layout when the dialog is first created.
		int orientation = activity.getResources().getConfiguration().orientation;
		setupLayout(dialog, orientation);

		return dialog;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Rotation rebuilds the whole content view for the new orientation, including a new
		// adapter and close listener.
		Dialog dialog = getDialog();
		setupLayout(dialog, newConfig.orientation);
	}

	@Override
	public void onItemClick(int position) {
		NXToyTerm term = terms.get(position);

		// The page URL is the page server base, then /term/text/, then the term id; the term title
		// becomes the web dialog's title.
		String serverAddress = NXToyServerURL.getPageServerURL() + "/term/text/" + term.termID;
		NPWebDialogTitleBar.newInstance(activity, term.title, serverAddress).showDialog(activity, "NPWebDialogTitleBar");
	}

	public void setTermsList(List<NXToyTerm> terms) {
		// A null list becomes an empty terms list and adds no titles. Each non-null call appends
		// to titles, which is kept across calls.
		if (terms != null) {
			this.terms = terms;

			for (NXToyTerm term : terms) {
				titles.add(term.title);
			}
		}else{
			this.terms = new ArrayList<NXToyTerm>();
		}
	}

	private void setupLayout(Dialog dialog, int orientation) {

		// Portrait uses plate_portrait; landscape and any other orientation value use
		// plate_landscape.
		if(orientation == Configuration.ORIENTATION_PORTRAIT){
			dialog.setContentView(R.layout.plate_portrait);
		}else{
			dialog.setContentView(R.layout.plate_landscape);
		}

		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		TextView title = (TextView)dialog.findViewById(R.id.title);
		RelativeLayout backButton = (RelativeLayout)dialog.findViewById(R.id.backBtn);
		RelativeLayout closeButton = (RelativeLayout)dialog.findViewById(R.id.closeBtn);

		title.setText(getArguments().getString(KEY_TITLE));
		backButton.setVisibility(View.GONE);
		closeButton.setOnClickListener(new TermsListCloseClickListener(this));

		// The adapter fills the dialog from titles, reports clicks back to this class and lays out
		// its items for the given orientation.
		NPPlateAdapter plateAdapter = new NPPlateAdapter(activity, dialog, titles);
		plateAdapter.setOnItemClickListener(this);
		plateAdapter.setBackground(Color.BLACK);
		plateAdapter.showItem(orientation);
	}
}
