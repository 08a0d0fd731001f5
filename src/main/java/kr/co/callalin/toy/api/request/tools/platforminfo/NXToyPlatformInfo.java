/*
 * Supplies device data for API calls through abstract getters, and keeps one process-wide default
 * instance that is built lazily as DefaultPlatformInfo or replaced by the caller.
 */
package kr.co.callalin.toy.api.request.tools.platforminfo;

import kr.co.callalin.mdev.locale.NXLocale$COUNTRY;
import kr.co.callalin.mdev.locale.NXLocale$LOCALE;

import unnamed.DefaultPlatformInfo;

/**
 * api호출에 필요한 정보를 가져오는 클래스
 */
public abstract class NXToyPlatformInfo {

	private static NXToyPlatformInfo defaultPlatformInfo = null;

	public static NXToyPlatformInfo getDefaultPlatformInfo() {
		// Both accessors lock the class object, so the null check and creation cannot interleave
		// with a set; after set(null), the next get builds a new default.
		synchronized (NXToyPlatformInfo.class) {
			if (defaultPlatformInfo == null) {
				defaultPlatformInfo = new DefaultPlatformInfo();
			}

			return defaultPlatformInfo;
		}
	}

	public static void setDefaultPlatformInfo(NXToyPlatformInfo platformInfo) {
		synchronized (NXToyPlatformInfo.class) {
			defaultPlatformInfo = platformInfo;
		}
	}

	public abstract String getUuid();
	public abstract String getUuid2();
	public abstract String getOS();
	public abstract NXLocale$LOCALE getLocale();
	public abstract NXLocale$COUNTRY getCountry();
	public abstract String getModel();
}
