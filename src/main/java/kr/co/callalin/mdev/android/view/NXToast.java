/*
 * Builds Toast objects for the caller to show. makeText uses the system's text toast, and make
 * builds a custom rounded dark layout with an optional icon and white text. Both pass their
 * gravity through applyGravity, which changes the placement only when it is non-zero. Toast needs
 * a thread with a Looper, so these are called from the UI thread.
 */
package kr.co.callalin.mdev.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds toasts: a plain text toast, or one with an icon beside the text. The caller shows them.
 * Both must be called on a thread with a looper, normally the UI thread.
 */
public class NXToast {

	/**
	 * Only static methods; no instances.
	 */
	private NXToast() {
	}

	/**
	 * Text toast.
	 *
	 * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG; any other value shows for the short
	 *                 time, as Toast itself does.
	 * @param gravity  where the toast appears on screen; 0 keeps the system's place.
	 */
	public static Toast makeText(Activity activity, String text, int duration, int gravity) {
		Toast toast = Toast.makeText(activity, text, duration);
		applyGravity(toast, gravity);
		return toast;
	}

	/**
	 * Toast with an icon left of the text.
	 *
	 * @param iconResId drawable of the icon; 0 shows the text alone.
	 * @param duration  Toast.LENGTH_SHORT or Toast.LENGTH_LONG; any other value shows for the short
	 *                  time, as Toast itself does.
	 * @param gravity   where the toast appears on screen; 0 keeps the system's place.
	 */
	public static Toast make(Context context, int iconResId, String text, int duration, int gravity) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// Here dip values are truncated, not rounded as in NXGraphicUtil: 12 dip at density 2.625
		// is 31.5, which gives 31.
		int padding = dipToPix(context, 12);
		// Vertical padding is half the horizontal: 12 dip on the sides and 6 dip above and below.
		layout.setPadding(padding, padding / 2, padding, padding / 2);

		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.parseColor("#e6333333"));
		background.setCornerRadius(dipToPix(context, 8));
		layout.setBackground(background);

		if (iconResId != 0) {
			ImageView icon = new ImageView(context);
			icon.setImageResource(iconResId);
			int size = dipToPix(context, 32);
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
			// The icon's margin equals the vertical padding, half of the 12 dip step.
			iconParams.rightMargin = padding / 2;
			layout.addView(icon, iconParams);
		}

		TextView message = new TextView(context);
		message.setText(text);
		message.setTextColor(Color.WHITE);
		message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		layout.addView(message, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// A toast built with new and given its own view is the only way to get the custom layout;
		// Toast.makeText would use the system layout.
		Toast toast = new Toast(context);
		toast.setDuration(duration);
		toast.setView(layout);
		applyGravity(toast, gravity);
		return toast;
	}

	private static void applyGravity(Toast toast, int gravity) {
		if (gravity != 0) {
			// The x and y offsets are always 0, so the toast sits right at the edge or center that
			// the gravity names.
			toast.setGravity(gravity, 0, 0);
		}
	}

	/**
	 * TypedValue.applyDimension multiplies by the display density; the cast drops the fraction.
	 */
	private static int dipToPix(Context context, int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				context.getResources().getDisplayMetrics());
	}
}
