/*
 * Stores the SDK's locale and country as codes in NXToyCommonPreferenceController and turns them
 * back into NXLocale enums on each read. It also loads string resources for a chosen locale
 * without changing the app's own configuration. One instance, made by the first
 * getInstance(Context), keeps the application context. loadLocatedCountry reads the device's
 * mobile network codes and posts a country request whose answer goes to LocatedCountryListener.
 */
package kr.co.callalin.npaccount;

import android.content.Context;
import android.content.res.Configuration;

import com.callalin.core.locale.NXLocale;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;

import java.util.Locale;

import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.auth.request.NXToyGetCountryRequest;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.LocatedCountryListener;

/**
 * The SDK's locale and country, kept in the common preferences, and its strings in that locale.
 */
public class NXToyLocaleManager {

	private static NXToyLocaleManager instance;

	private final Context context;

	private NXToyLocaleManager(Context context) {
		// The application context is kept so that the singleton does not hold on to an Activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized NXToyLocaleManager getInstance(Context context) {
		// Only the first call's context counts; contexts passed by later calls are ignored.
		if (instance == null) {
			instance = new NXToyLocaleManager(context);
		}
		return instance;
	}

	/**
	 * The manager made by getInstance(Context); null before that.
	 */
	public static NXToyLocaleManager getInstance() {
		return instance;
	}

	public NXLocale.LOCALE getLocale() {
		return NXLocale.getLocaleCode(NXToyCommonPreferenceController.getInstance().getLocale());
	}

	public void setLocale(NXLocale.LOCALE locale) {
		NXToyCommonPreferenceController.getInstance().setLocale(locale.getLocaleCode());
	}

	public NXLocale.COUNTRY getCountry() {
		return NXLocale.getCountryCode(NXToyCommonPreferenceController.getInstance().getCountry());
	}

	public void setCountry(NXLocale.COUNTRY country) {
		NXToyCommonPreferenceController.getInstance().setCountry(country.getCountryCode());
	}

	/**
	 * The string in the SDK's locale.
	 */
	public String getString(int resId) {
		return getString(resId, getLocale().getLocaleCode());
	}

	/**
	 * The string in the given language_COUNTRY locale; an unknown locale gives the default text.
	 */
	public String getString(int resId, String localeCode) {
		// For example "ko_KR" splits to Locale("ko", "KR") and "en" to Locale("en"); any part
		// after the second is ignored.
		String[] parts = localeCode.split("_");
		// The current configuration is copied, so the locale override applies only to the
		// temporary context made below.
		Configuration config = new Configuration(context.getResources().getConfiguration());
		config.setLocale(parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]));
		return context.createConfigurationContext(config).getString(resId);
	}

	/**
	 * Asks the server where the device is, by its mobile network; on failure the listener gets
	 * the SDK's own country.
	 */
	public void loadLocatedCountry(NPListener listener) {
		NXToyRequestPostman.getInstance().postRequest(
				new NXToyGetCountryRequest(toInt(NXTelephonyUtil.getMcc(context)), toInt(NXTelephonyUtil.getMnc(context))),
				new LocatedCountryListener(this, listener));
	}

	/** A code's number, 0 for a code that is not one (no network, no plate id). */
	static int toInt(String code) {
		try {
			// For example "05" and "5" both give 5.
			return Integer.parseInt(code);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
