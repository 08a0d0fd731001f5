/*
 * Converts a length in density-independent pixels to screen pixels by the display density,
 * rounding half up: 20 dip at density 2.625 is 52.5, which gives 53.
 */
package kr.co.callalin.mdev.android.util;

import android.content.Context;

/**
 * 화면 단위 변환
 */
public class NXGraphicUtil {

	/**
	 * Converts density-independent pixels to pixels of this screen, rounded.
	 */
	public static int dipToPix(Context context, double dip) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) Math.round(dip * density);
	}
}
