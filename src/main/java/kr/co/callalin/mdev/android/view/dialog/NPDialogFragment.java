/*
 * Base DialogFragment that takes its theme from the arguments and routes the back key to an
 * overridable onBackPressed. It can be shown even after the activity has saved its state. It also
 * owns a non-cancellable ProgressDialog. Requests to show or close that dialog go through
 * runOnUiThread: they run at once on the main thread and are otherwise posted to one Handler on
 * the main looper, shared by all instances. The ProgressDialog is created on the first show and
 * closed and dropped in onDestroy.
 */
package kr.co.callalin.mdev.android.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import unnamed.FragmentBackDialog;

/**
 * Dialog fragment base. Its theme comes from the "android:theme" argument, it is shown through
 * the activity's FragmentManager (also after the activity saved its state), the back key goes to
 * onBackPressed, and it can show a loading dialog with the text of loadingMessage.
 */
public class NPDialogFragment extends DialogFragment {

	private static final String KEY_THEME = "android:theme";

	private static Handler mainLooperHandler;

	/**
	 * Loading dialog of showProgressDialog; created on first use.
	 */
	private ProgressDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The theme in the arguments is applied before the dialog is built; without it the
		// DialogFragment default stays.
		Bundle args = getArguments();
		if (args != null && args.containsKey(KEY_THEME)) {
			// setStyle has to run before onCreateDialog, which reads the theme back through
			// getTheme(); a stored theme of 0 makes DialogFragment choose its default theme.
			setStyle(STYLE_NORMAL, args.getInt(KEY_THEME, 0));
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The back key is handed to onBackPressed instead of cancelling the dialog.
		return new FragmentBackDialog(this, getActivity(), getTheme(), this);
	}

	/**
	 * Shows this fragment as a dialog through the activity's FragmentManager under the given tag.
	 * Nothing happens while the activity is finishing or when the fragment is already added.
	 * After the activity has saved its state, the fragment is still added, allowing state loss.
	 */
	public void showDialog(Activity activity, String tag) {
		// isAdded stops a second call from adding the same fragment twice, which the
		// FragmentManager would reject.
		if (activity == null || activity.isFinishing() || isAdded()) {
			return;
		}
		FragmentManager manager = activity.getFragmentManager();
		try {
			show(manager, tag);
		} catch (IllegalStateException e) {
			// show() throws IllegalStateException once the activity has saved its state;
			// committing with state loss still adds the fragment, but it is not restored if the
			// activity is recreated.
			manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
		}
	}

	/**
	 * Back key on the dialog. By default it closes the dialog; subclasses override it to step back
	 * or to report a cancel first.
	 */
	public void onBackPressed() {
		// State loss is allowed so a back press after the activity saved its state does not throw.
		dismissAllowingStateLoss();
	}

	/**
	 * Text of the loading dialog; null shows the spinner alone. Subclasses override it.
	 */
	public String loadingMessage() {
		return null;
	}

	/**
	 * Shows the loading dialog, on the UI thread. It cannot be cancelled by the user; it is closed
	 * by dismissProgressDialog or when this fragment is destroyed.
	 */
	public void showProgressDialog() {
		runOnUiThread(new LoadingDialogTask(this, true));
	}

	public boolean isShowingProgressDialog() {
		return loadingDialog != null && loadingDialog.isShowing();
	}

	/**
	 * Closes the loading dialog of showProgressDialog, on the UI thread.
	 */
	protected void dismissProgressDialog() {
		runOnUiThread(new LoadingDialogTask(this, false));
	}

	/**
	 * Must run on the UI thread. Nothing is shown once the fragment has no live activity.
	 */
	private void updateLoadingDialog(boolean show) {
		// Closing is allowed even without a live activity, so a close posted late still works.
		if (!show) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			return;
		}
		Activity activity = getActivity();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (loadingDialog == null) {
			// The dialog is tied to the activity current at its first show; onDestroy clears it,
			// so a new instance gets the new activity.
			loadingDialog = new ProgressDialog(activity);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		// The message is set again on every show, so a subclass whose loadingMessage changes shows
		// the new text even on a dialog that is already open.
		loadingDialog.setMessage(loadingMessage());
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void onDestroy() {
		// Closing here keeps the dialog's window from outliving the fragment; setting the field to
		// null lets a later show build a fresh one.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
		super.onDestroy();
	}

	/**
	 * Handler of the main looper, shared by all instances.
	 */
	public Handler getMainLooperHandler() {
		// Locking on the class makes sure only one Handler is created, even when two threads ask
		// at once.
		synchronized (NPDialogFragment.class) {
			if (mainLooperHandler == null) {
				mainLooperHandler = new Handler(Looper.getMainLooper());
			}
			return mainLooperHandler;
		}
	}

	/**
	 * Runs the action at once when called on the main thread, otherwise posts it to the main
	 * looper.
	 */
	public void runOnUiThread(Runnable action) {
		// When called on the main thread the action runs before this method returns; from any
		// other thread it runs later, in posting order.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			action.run();
		} else {
			getMainLooperHandler().post(action);
		}
	}

	/**
	 * Finds a view in the dialog's content, or in the fragment's view when no dialog is shown.
	 */
	public View findViewById(int id) {
		// Once a dialog exists its content view is searched, not the fragment's view.
		Dialog dialog = getDialog();
		if (dialog != null) {
			return dialog.findViewById(id);
		}
		View view = getView();
		return view != null ? view.findViewById(id) : null;
	}

	/**
	 * Shows or closes the loading dialog of a fragment on the UI thread.
	 */
	private static class LoadingDialogTask implements Runnable {
		private final NPDialogFragment fragment;
		private final boolean show;

		LoadingDialogTask(NPDialogFragment fragment, boolean show) {
			this.fragment = fragment;
			this.show = show;
		}

		@Override
		public void run() {
			fragment.updateLoadingDialog(show);
		}
	}
}
