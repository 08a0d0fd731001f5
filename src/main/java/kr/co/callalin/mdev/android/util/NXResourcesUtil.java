/*
 * Reads drawables, colors and color state lists by resource id. On systems with the newer Context
 * methods it calls those, which resolve theme attributes with the context's theme. Older systems
 * fall back to the Resources methods, which ignore the theme.
 */
package kr.co.callalin.mdev.android.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * 리소스 읽음
 * Reads resources with the context's theme where the system supports it.
 */
public class NXResourcesUtil {

	public static Drawable getDrawableByResId(Context context, int resId) {
		// Context.getDrawable exists from API 21.
		if (Build.VERSION.SDK_INT >= 21) {
			return context.getDrawable(resId);
		}
		return context.getResources().getDrawable(resId);
	}

	public static int getColorByResId(Context context, int resId) {
		// Context.getColor and getColorStateList exist from API 23; below that, a color that
		// refers to a theme attribute cannot be resolved.
		if (Build.VERSION.SDK_INT >= 23) {
			return context.getColor(resId);
		}
		return context.getResources().getColor(resId);
	}

	public static ColorStateList getColorStateListByResId(Context context, int resId) {
		if (Build.VERSION.SDK_INT >= 23) {
			return context.getColorStateList(resId);
		}
		return context.getResources().getColorStateList(resId);
	}
}
