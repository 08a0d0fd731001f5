/*
 * Stores SDK-wide settings and identifiers in one private SharedPreferences file and exposes a
 * typed getter and setter per key. initialize must run before any accessor, because it opens the
 * file that every method reads and writes. It also seeds the uuid, country and locale if they are
 * absent. Every setter commits synchronously through editor(). Getters return a fixed default when
 * a key is missing. Device model and os live only in memory.
 */
package com.callalin.core.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.callalin.core.log.NXLog;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import unnamed.IntegerListTypeToken4;
import unnamed.PreferenceControllerHolder;

public class NXToyCommonPreferenceController {
	/**
	 * Base name of the preferences file; initialize may append a suffix to it.
	 */
	private String prefix = "NPACommon";

	private SharedPreferences preferences;
	/**
	 * Captured once in initialize and not refreshed afterwards.
	 */
	private String androidId;

	private String deviceModel;
	private String os;


	public static NXToyCommonPreferenceController getInstance() {
		return PreferenceControllerHolder.getController();
	}

	public void initialize(Context context, String suffix) {
		// A null suffix opens "NPACommon". A suffix of "dev" opens "NPACommon.dev", which gives
		// separate stores per suffix.
		preferences = context.getSharedPreferences(suffix == null ? prefix : prefix + "." + suffix, Context.MODE_PRIVATE);
		androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		String uuid = preferences.getString("uuid", "");

		// A new random UUID is written only when the stored one fails NXStringUtil.isNotNull, so
		// an existing uuid survives repeated initialization.
		if (!NXStringUtil.isNotNull(uuid)) {
			setUUID(UUID.randomUUID().toString());
		}

		NXLog.debug("Set uuid : \n" + uuid);


		// Seeds the country from the default locale only when none is stored, so a value already
		// saved is kept even after the device locale changes.
		if (getCountry().equals("")) {
			setCountry(Locale.getDefault().getCountry());
		}
		NXLog.debug("Set default country : \n" + getCountry());

		if (getLocale().equals("")) {
			setLocale(Locale.getDefault().toString());
		}
		NXLog.debug("Set default locale : \n" + getLocale());

		// Unlike uuid, uuid2 is overwritten with the current ANDROID_ID on every initialize.
		setUUID2(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

		deviceModel = Build.MODEL;
		// os and deviceModel are reset on each initialize; their setters change only these
		// in-memory fields, never the file.
		os = "A";
	}

	public SharedPreferences getPreference() {
		return preferences;
	}

	public String getAndroidID() {
		return androidId;
	}

	private SharedPreferences.Editor editor() {
		// The class lock covers only obtaining the editor; the puts and the commit run after the
		// lock is released.
		synchronized (NXToyCommonPreferenceController.class) {
			return preferences.edit();
		}
	}

	public void removeAll() {
		// This erases every key, including uuid, so the next getUUID generates and stores a fresh
		// identifier.
		editor().clear().commit();
	}

	public String getCustomerService() {
		return preferences.getString("customerService", "");
	}
	public void setCustomerService(String customerService) {
		editor().putString("customerService", customerService).commit();
	}

	public String getCountry() {
		return preferences.getString("country", "");
	}
	public void setCountry(String country) {
		editor().putString("country", country).commit();
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	@Deprecated
	public String getLanguage() {
		return preferences.getString("language", "");
	}
	@Deprecated
	public void setLanguage(String language) {
		editor().putString("language", language).commit();
	}

	public String getLocale() {
		return preferences.getString("locale", "");
	}
	public void setLocale(String locale) {
		editor().putString("locale", locale).commit();
	}

	public String getClientID() {
		return preferences.getString("client_id", "");
	}
	public void setClientID(String clientId) {
		editor().putString("client_id", clientId).commit();
	}

	public boolean getIsTermsOfAgree() {
		return preferences.getBoolean("isTermsOfAgree", false);
	}
	public void setIsTermsOfAgree(boolean isTermsOfAgree) {
		editor().putBoolean("isTermsOfAgree", isTermsOfAgree).commit();
	}

	public String getSaveTerms() {
		return preferences.getString("saveTerms", "");
	}
	public void setSaveTerms(String saveTerms) {
		editor().putString("saveTerms", saveTerms).commit();
	}

	public String getNotShowDateForBanner(int index) {
		// One key per banner index, e.g. index 3 reads "banner_3".
		return preferences.getString("banner_" + index, "");
	}
	public void setNotShowDateForBanner(int index, String notShowDate) {
		editor().putString("banner_" + index, notShowDate).commit();
	}

	public String getUUID() {
		// Check, generate and store run under the class lock, so concurrent callers cannot each
		// save a different new UUID. The nested lock in editor() is reentrant, so it does not
		// deadlock.
		synchronized (NXToyCommonPreferenceController.class) {
			String uuidString = preferences.getString("uuid", "");

			NXLog.debug("Get UUID : \n" + uuidString);

			if (!NXStringUtil.isNotNull(uuidString)) {
				NXLog.debug("UUID not exist. get uuid from storage.");

				uuidString = UUID.randomUUID().toString();
				NXLog.debug("MakeUUID : \n " + uuidString);

				setUUID(uuidString);
			}

			return uuidString;
		}
	}
	public void setUUID(String uuid) {
		editor().putString("uuid", uuid).commit();
	}

	public String getUUID2() {
		return preferences.getString("uuid2", "");
	}
	public void setUUID2(String uuid2) {
		editor().putString("uuid2", uuid2).commit();
	}

	public int getPushAgree() {
		return preferences.getInt("pushAgree", 0);
	}
	public void setPushAgree(int pushAgree) {
		editor().putInt("pushAgree", pushAgree).commit();
	}

	public String getServiceTitle() {
		return preferences.getString("serviceTitle", "");
	}
	public void setServiceTitle(String serviceTitle) {
		editor().putString("serviceTitle", serviceTitle).commit();
	}

	public String getLoginUIType() {
		return preferences.getString("loginUIType", "");
	}
	public void setLoginUIType(String loginUIType) {
		editor().putString("loginUIType", loginUIType).commit();
	}

	public int getNxkATL() {
		// Returns -1 when never set, the same value setNxkATL stores for empty input.
		return preferences.getInt("nxkATL", -1);
	}
	public void setNxkATL(String nxkATL) {
		// A non-numeric string makes Integer.parseInt throw before anything is written. An input
		// of "5" stores 5, and one that fails isNotNull stores -1.
		if (NXStringUtil.isNotNull(nxkATL))
			editor().putInt("nxkATL", Integer.parseInt(nxkATL)).commit();
		else
			editor().putInt("nxkATL", -1).commit();
	}

	public String getServiceClientId() {
		String result = preferences.getString("serviceClientId", "");
		// Guarantees callers a non-null result even if a null comes back from storage.
		if (result == null) {
			result = "";
		}
		return result;
	}
	public void setServiceClientId(String serviceClientId) {
		// A null argument is ignored and keeps the previously stored value.
		if(serviceClientId != null) {
			editor().putString("serviceClientId", serviceClientId).commit();
		}
	}

	public String getUseMemberships() {
		return preferences.getString("useMemberships", "");
	}
	public void setUseMemberships(String useMemberships) {
		editor().putString("useMemberships", useMemberships).commit();
	}

	public String getEndingBanner() {
		return preferences.getString("endingBanner", "");
	}
	public void setEndingBanner(String endingBanner) {
		editor().putString("endingBanner", endingBanner).commit();
	}

	public String getAdditionalTermsAgree() {
		return preferences.getString("additionalTermsAgree", "");
	}
	public void setAdditionalTermsAgree(String additionalTermsAgree) {
		editor().putString("additionalTermsAgree", additionalTermsAgree).commit();
	}

	public void setBasePlate(String key, String value) {
		// Keys are namespaced by prefix, e.g. key "x" is stored as "basePlate_x".
		editor().putString("basePlate_" + key, value).commit();
	}
	public String getBasePlate(String key) {
		return preferences.getString("basePlate_" + key, "");
	}

	public String getInitCountryFlag() {
		return preferences.getString("userCountry", "");
	}
	public void setInitCountryFlag(String value) {
		editor().putString("userCountry", value).commit();
	}

	public long getPhoneNumberSaveTime() {
		// Zero means no save time has been recorded.
		return preferences.getLong("phoneNumberSaveTime", 0);
	}
	public void setPhoneNumberSaveTime(long time) {
		editor().putLong("phoneNumberSaveTime", time).commit();
	}

	public String getAdvertisingId() {
		return preferences.getString("advertisingId", "");
	}
	public void setAdvertisingId(String advId) {
		editor().putString("advertisingId", advId).commit();
	}

	public boolean getIsDebugMode() {
		return preferences.getBoolean("isDebugMode", false);
	}
	public void setIsDebugMode(boolean isDebugMode) {
		editor().putBoolean("isDebugMode", isDebugMode).commit();
	}

	public boolean getUseGCID() {
		return preferences.getBoolean("useGcid", false);
	}
	public void setUseGCID(boolean useGcid) {
		editor().putBoolean("useGcid", useGcid).commit();
	}

	public String getOptionUseMemberships() {
		// Defaults to an empty JSON array so the parse in getDefaultLoginTypeList still yields a
		// list.
		return preferences.getString("optionUseMemberships", "[]");
	}
	public void setOptionUseMemberships(String optionUseMemberships) {
		editor().putString("optionUseMemberships", optionUseMemberships).commit();
	}

	public int getSkipPushAgree() {
		return preferences.getInt("skipPushAgree", 0);
	}
	public void setSkipPushAgree(int skipPushAgree) {
		editor().putInt("skipPushAgree", skipPushAgree).commit();
	}

	public int getGoogleSignInInsteadOfGcidLogin() {
		return preferences.getInt("googleSignInInsteadOfGcidLogin", 0);
	}
	public void setGoogleSignInInsteadOfGcidLogin(int arg) {
		editor().putInt("googleSignInInsteadOfGcidLogin", arg).commit();
	}

	public int getUseNgsm() {
		return preferences.getInt("useNgsm", 0);
	}
	public void setUseNgsm(int useNgsm) {
		editor().putInt("useNgsm", useNgsm).commit();
	}


	/**
	 * Prefers optionUseMemberships and falls back to useMemberships when the first parse gives
	 * null or an empty list. For example, "[]" with a fallback of "[1,2]" returns [1,2]. If the
	 * fallback is blank, the first result, possibly null, is returned.
	 */
	public List<Integer> getDefaultLoginTypeList() {
		String optionUseMembershipsStr = getOptionUseMemberships();
		List<Integer> listUseMembership = null;

		NXLog.debug("Option Membership : \n" + optionUseMembershipsStr);

		// The same list-of-integer Type is reused for both JSON parses below.
		Type typeIntegerList = new IntegerListTypeToken4(this).getType();
		listUseMembership = (List<Integer>) NXJsonUtil.fromObject(optionUseMembershipsStr, typeIntegerList);

		NXLog.debug("Use Membership List : \n" + listUseMembership);

		if (listUseMembership == null || listUseMembership.size() < 1) {
			String useMembershipsStr = getUseMemberships();
			if (NXStringUtil.isNotNull(useMembershipsStr)) {
				listUseMembership = (List<Integer>) NXJsonUtil.fromObject(useMembershipsStr, typeIntegerList);
			}
		}

		return listUseMembership;
	}

	public String getPushPolicies() {
		return preferences.getString("nxpPushPolicies", "");
	}
	public void setPushPolicies(String pushPolicies) {
		editor().putString("nxpPushPolicies", pushPolicies).commit();
	}

	public int getTermsApiVer() {
		return preferences.getInt("termsApiVer", 1); // 아무 값 없이 처음 실행할 경우 기본값은 1로 한다.
	}
	public void setTermsApiVer(int pushPolicies) {
		editor().putInt("termsApiVer", pushPolicies).commit();
	}

	public int getPolicyApiVer() {
		return preferences.getInt("policyApiVer", 1); // 아무 값 없이 처음 실행할 경우 기본값은 1로 한다.
	}
	public void setPolicyApiVer(int ver) {
		editor().putInt("policyApiVer", ver).commit();
	}

	public boolean getHasPhoneNumberFlag(long serialNumber) {
		// Each serial number has its own key, e.g. 42 reads "hasPhoneNumberFlag42". A missing flag
		// reads as true.
		return preferences.getBoolean("hasPhoneNumberFlag" + serialNumber, true);
	}
	public void setHasPhoneNumberFlag(long serialNumber, boolean flag) {
		editor().putBoolean("hasPhoneNumberFlag" + serialNumber, flag).commit();
	}
}
