/*
 * Reports when the soft keyboard appears or disappears by measuring the window after each layout.
 * The view registers a global layout listener while it is attached and removes it when detached.
 * On each layout, detectSoftKeyboard compares the bottom of the window's visible frame with the
 * screen height. It calls a listener only when the shown or hidden state flips from the last one
 * recorded in keyboardShown.
 */
package kr.co.callalin.mdev.android.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Invisible view that tells when the soft keyboard appears or goes away. Add it to the window
 * (e.g. as a full-size content view); after each layout of that window it compares the window's
 * visible frame with the screen height, and a gap of more than 15% of the screen counts as the
 * keyboard. The listeners hear only the changes, and nothing while the view is not visible.
 * It takes no touches, so the views beneath it get them.
 */
public class NXSoftKeyboardDectectorView extends View {

	public interface OnShownKeyboardListener {
		void onShowSoftKeyboard();
	}

	public interface OnHiddenKeyboardListener {
		void onHiddenSoftKeyboard();
	}

	/**
	 * Gap threshold as a fraction of the screen height: on a 2000-pixel screen, more than 300
	 * hidden pixels counts as the keyboard.
	 */
	private static final float KEYBOARD_MIN_RATIO = 0.15f;

	private OnShownKeyboardListener onShownKeyboard;
	private OnHiddenKeyboardListener onHiddenKeyboard;
	private boolean keyboardShown = false;
	private final Rect visibleFrame = new Rect();
	private final LayoutWatcher layoutWatcher = new LayoutWatcher(this);

	public NXSoftKeyboardDectectorView(Activity activity) {
		super(activity);
	}

	public void setOnShownKeyboard(OnShownKeyboardListener listener) {
		this.onShownKeyboard = listener;
	}

	public void setOnHiddenKeyboard(OnHiddenKeyboardListener listener) {
		this.onHiddenKeyboard = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered only while attached, because the tree observer belongs to the window the view
		// is in.
		getViewTreeObserver().addOnGlobalLayoutListener(layoutWatcher);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removed before super, while the observer still belongs to the window it was added to;
		// otherwise the listener stays in that tree and keeps a reference to this view.
		getViewTreeObserver().removeOnGlobalLayoutListener(layoutWatcher);
		super.onDetachedFromWindow();
	}

	private void detectSoftKeyboard() {
		if (getVisibility() != VISIBLE) {
			return;
		}
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		if (screenHeight <= 0) {
			return;
		}
		// The visible frame is written into a field, so no Rect is allocated on each layout.
		getWindowVisibleDisplayFrame(visibleFrame);
		int hiddenHeight = screenHeight - visibleFrame.bottom;
		// Example: screen 2000, frame bottom 1200 gives a hidden height of 800, above 300, so the
		// keyboard counts as shown; a frame bottom of 1900 gives 100, so it counts as hidden.
		boolean shown = hiddenHeight > screenHeight * KEYBOARD_MIN_RATIO;

		// Layouts happen often; without this check a listener would fire on every layout, not only
		// on a change.
		if (shown == keyboardShown) {
			return;
		}
		keyboardShown = shown;
		if (shown) {
			if (onShownKeyboard != null) {
				onShownKeyboard.onShowSoftKeyboard();
			}
		} else if (onHiddenKeyboard != null) {
			onHiddenKeyboard.onHiddenSoftKeyboard();
		}
	}

	/**
	 * Runs the check after every layout of the window the view is attached to.
	 */
	private static class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
		private final NXSoftKeyboardDectectorView view;

		LayoutWatcher(NXSoftKeyboardDectectorView view) {
			this.view = view;
		}

		@Override
		public void onGlobalLayout() {
			view.detectSoftKeyboard();
		}
	}
}
