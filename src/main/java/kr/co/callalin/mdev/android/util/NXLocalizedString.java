/*
 * Returns a string resource in a language other than the device's by building a second context for
 * that locale. The code is parsed into a Locale by splitting on "_" or "-". When the code is null
 * or blank, the plain context gives the string in the device's own language.
 */
package kr.co.callalin.mdev.android.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 언어 코드로 리소스 문자열 읽음
 * Reads a string resource in a given language instead of the device's.
 */
public class NXLocalizedString {

	/**
	 * Returns the string of resId in the language of localeCode, e.g. "ko_KR", "en_US" or "ja".
	 * A null or empty code gives the string in the device's language.
	 */
	public static String getText(Context context, String localeCode, int resId) {
		Locale locale = toLocale(localeCode);
		if (locale == null) {
			return context.getString(resId);
		}
		// The current configuration is copied first, so setting the locale here leaves the
		// caller's context untouched.
		Configuration config = new Configuration(context.getResources().getConfiguration());
		config.setLocale(locale);
		return context.createConfigurationContext(config).getResources().getString(resId);
	}

	/**
	 * "ko_KR" and "ko-KR" give language and country; "ko" gives the language alone.
	 */
	private static Locale toLocale(String localeCode) {
		if (localeCode == null || localeCode.trim().length() == 0) {
			return null;
		}
		// "en_US" and "en-US" both give ["en", "US"]; any part after the second, as in
		// "en_US_POSIX", is ignored.
		String[] parts = localeCode.trim().split("[_-]");
		if (parts.length >= 2) {
			return new Locale(parts[0], parts[1]);
		}
		return new Locale(parts[0]);
	}
}
