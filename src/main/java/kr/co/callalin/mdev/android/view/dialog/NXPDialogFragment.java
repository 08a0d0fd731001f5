/*
 * Dialog fragment that carries its theme in its arguments, builds its dialog as an
 * NXPFragmentDialog, and shows and dismisses itself in ways that tolerate state loss. newInstance
 * stores the theme, and onCreate feeds it to the base class through the bundle passed to
 * super.onCreate. Showing is skipped if the activity is finishing.
 */
package kr.co.callalin.mdev.android.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.callalin.core.log.ToyLog;

import unnamed.NXPFragmentDialog;

public class NXPDialogFragment extends DialogFragment {

	public static final String KEY_THEME = "android:theme";
	
	public static NXPDialogFragment newInstance(int theme) {
		
		NXPDialogFragment f = new NXPDialogFragment();
		
		Bundle args = new Bundle();
		args.putInt(KEY_THEME, theme);
		f.setArguments(args);
		
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		
		Bundle restore = savedInstanceState;
		
		if(restore == null) {
			restore = new Bundle();
		}
		
		// The platform DialogFragment reads its theme from "android:theme" in the bundle given to
		// onCreate, so this makes getTheme return the argument theme. getArguments must be
		// non-null, so the fragment must be created through newInstance.
		restore.putInt(KEY_THEME, getArguments().getInt(KEY_THEME, 0));
		super.onCreate(restore);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		NXPFragmentDialog dialog = new NXPFragmentDialog(this, getActivity(), getTheme(), this);
		return dialog;
	}
	
	@Override
	public void show(FragmentManager manager, String tag) {

		try {
			
			FragmentTransaction tr = manager.beginTransaction();
			tr.add(this, tag);
			// Allowing state loss lets the dialog be shown after the activity has saved its state;
			// any IllegalStateException that still occurs is only printed.
			tr.commitAllowingStateLoss();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	public void showDialog(Activity act, String tag) {

		// Skipping a finishing activity avoids adding a fragment to a manager that is being torn
		// down.
		if(!act.isFinishing()) {
			this.show(act.getFragmentManager(), tag);
		}
	}
	
	public void onBackPressed() {
		
	    ToyLog.d(this.getClass().getSimpleName() + " is dismiss");
		dismissAllowingStateLoss();
	}
	

	
	public boolean isLandscape() {
		return (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
	}

	/**
	 * Only works after the dialog exists; before onCreateDialog has run, getDialog returns null.
	 */
	protected final View findViewById(int id) {
		return getDialog().findViewById(id);
	}
}
