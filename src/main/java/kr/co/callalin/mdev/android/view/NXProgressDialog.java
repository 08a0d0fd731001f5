/*
 * Shows a spinner overlay over an activity without opening a window of its own. show() and
 * dismiss() only check the activity and post a Runnable built with this instance to the UI thread.
 * The static accessors read and write the instance's overlay view, shown flag and activity from
 * outside the instance. The overlay view is built lazily and kept, so the same view is attached
 * and detached on every show and dismiss.
 */
package kr.co.callalin.mdev.android.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import unnamed.NoOpClickListener;
import unnamed.ProgressViewAttacher;
import unnamed.ProgressViewDetacher;

/**
 * Progress shown as a full-screen overlay with a spinner on top of the activity's content. It is
 * no window of its own: show() adds the overlay to the activity and dismiss() removes it, both on
 * the UI thread. While it is shown, taps on the content beneath are swallowed.
 */
public class NXProgressDialog {

	private final Activity activity;

	/**
	 * Built on first use, on the UI thread, by getProgressView.
	 */
	private View progressView;

	/**
	 * True while the overlay is attached to the activity's content.
	 */
	private boolean progressViewAdded = false;

	public NXProgressDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Static accessors take the dialog as a parameter; the runnables posted by show() and
	 * dismiss() are handed this instance.
	 */
	public static boolean isProgressViewAdded(NXProgressDialog dialog) {
		return dialog.progressViewAdded;
	}

	public static void setProgressViewAdded(NXProgressDialog dialog, boolean added) {
		dialog.progressViewAdded = added;
	}

	/**
	 * The activity whose content the overlay is added to.
	 */
	public static Activity getContentContainer(NXProgressDialog dialog) {
		return dialog.activity;
	}

	public static View getProgressView(NXProgressDialog dialog) {
		// Lazy creation has no locking, so this must stay on the UI thread, where the posted
		// runnables run.
		if (dialog.progressView == null) {
			dialog.progressView = dialog.createProgressView();
		}
		return dialog.progressView;
	}

	/**
	 * Adds the overlay; does nothing while it is already shown or once the activity is finishing.
	 */
	public void show() {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		// The finishing check happens on the calling thread; the activity can still start
		// finishing before the posted work runs.
		activity.runOnUiThread(new ProgressViewAttacher(this));
	}

	/**
	 * Removes the overlay; does nothing when it is not shown.
	 */
	public void dismiss() {
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new ProgressViewDetacher(this));
	}

	/**
	 * Called off the UI thread, show() and dismiss() take effect when the UI thread runs them, so
	 * this reports the state after the last one that has run.
	 */
	public boolean isShowing() {
		// The flag is read without synchronization, so a caller on another thread may see it late.
		return progressViewAdded;
	}

	private View createProgressView() {
		FrameLayout layout = new FrameLayout(activity);
		// The overlay is transparent, so the content stays visible; only the centered spinner is
		// drawn on top of it.
		layout.setBackgroundColor(Color.TRANSPARENT);
		// A click listener makes the overlay clickable, so it takes the taps meant for the views
		// beneath it.
		layout.setOnClickListener(new NoOpClickListener(this));

		ProgressBar progressBar = new ProgressBar(activity);
		progressBar.setIndeterminate(true);
		layout.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		return layout;
	}
}
