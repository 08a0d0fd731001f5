/*
 * Builds a text view sized for use as the message body of an alert. Its padding comes from
 * NXGraphicUtil and its text size is 16 sp.
 */
package kr.co.callalin.mdev.android.util;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * UI 생성 유틸
 */
public class NXUIUtil {

	/**
	 * A padded text view holding the message, to be set as the content of an alert.
	 *
	 * @param gravity text gravity; 0 keeps the default (start, top)
	 */
	public static TextView makeTextView(Context context, String text, int gravity) {
		TextView textView = new TextView(context);
		// 24 dip to the sides and 20 dip above and below; at density 3 these are 72 and 60 pixels.
		int horizontal = NXGraphicUtil.dipToPix(context, 24);
		int vertical = NXGraphicUtil.dipToPix(context, 20);
		textView.setPadding(horizontal, vertical, horizontal, vertical);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setText(text);
		if (gravity != 0) {
			textView.setGravity(gravity);
		}
		return textView;
	}
}
