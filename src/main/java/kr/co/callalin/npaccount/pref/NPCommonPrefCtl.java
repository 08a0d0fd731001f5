/*
 * Stores the account SDK's settings in one private SharedPreferences file named from a fixed
 * prefix plus an optional suffix. A single instance is built from the application context, and the
 * no-argument getInstance returns it only after the two-argument form has run. Each getter loads
 * the preferences lazily and returns a fixed default when its key is missing. Each setter writes
 * through one shared Editor and commits right away. A few keys are made per entry: the base plate
 * cache gets the locale appended and the banner dates get the campaign id appended.
 */
package kr.co.callalin.npaccount.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import kr.co.callalin.mdev.util.NXStringUtil;

public class NPCommonPrefCtl
{
    private static NPCommonPrefCtl instance;
    private android.content.SharedPreferences sharedPreferences;
    private android.content.SharedPreferences.Editor editor;
    /* 아래 값 변경 하지 마세요 */
    private String prefix = "NPACommon";
    private Context context;
    private String suffix;
    private String androidId;

    // suffix가 있으면 "NPACommon.<suffix>" 이름의 preference 파일을 사용
    public NPCommonPrefCtl(Context context, String suffix)
    {
        this.context = context;
        this.suffix = suffix;
        // The Android ID is read once here and kept in memory; getAndroidID returns this value and
        // never reads preferences.
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static NPCommonPrefCtl getInstance(Context context, String suffix)
    {
        if (instance == null)
        {
            synchronized (NPCommonPrefCtl.class)
            {
                if (instance == null)
                {
                    // The application context is kept instead of the caller's, so the singleton
                    // does not hold on to an Activity; the suffix from the first call fixes the
                    // file name for the life of the process.
                    instance = new NPCommonPrefCtl(context.getApplicationContext(), suffix);
                }
            }
        }

        return instance;
    }

    public static NPCommonPrefCtl getInstance()
    {
        // Returns null until getInstance(context, suffix) has created the instance.
        return instance == null ? null : instance;
    }

    private SharedPreferences loadPreferences()
    {
        // Built on first use and cached; with suffix "x" the file is "NPACommon.x", and with a
        // null suffix it is just the prefix.
        if (sharedPreferences == null)
        {
            synchronized (NPCommonPrefCtl.class)
            {
                String p = prefix;
                if (this.suffix != null)
                {
                    p = prefix + "." + suffix;
                }

                sharedPreferences = context.getSharedPreferences(p, Context.MODE_PRIVATE);
            }
        }
        return sharedPreferences;
    }

    private SharedPreferences.Editor getEditor()
    {
        if (editor == null)
        {
            synchronized (NPCommonPrefCtl.class)
            {
                // One Editor is created and reused by every setter, so edits from different
                // setters go into the same pending batch until commit runs.
                this.editor = loadPreferences().edit();
            }
        }

        return editor;
    }

    public void setServiceID(String id)
    {
        // commit writes synchronously on the calling thread, and its boolean result is ignored by
        // every setter.
        getEditor().putString("serviceID", id).commit();
    }

    public String getServiceID()
    {
        return loadPreferences().getString("serviceID", "");
    }

    public void setServiceTitle(String title)
    {
        getEditor().putString("serviceTitle", title).commit();
    }

    public String getServiceTitle()
    {
        return loadPreferences().getString("serviceTitle", "");
    }

    public void setUUID(String uuid)
    {
        getEditor().putString("uuid", uuid).commit();
    }

    public String getUUID()
    {
        return loadPreferences().getString("uuid", "");
    }

    public void setClientID(String uuid)
    {
        getEditor().putString("client_id", uuid).commit();
    }

    public String getClientID()
    {
        return loadPreferences().getString("client_id", "");
    }

    public void setServiceClientId(String serviceClientId) {
        // A null id is ignored and the value already stored is kept, rather than being overwritten
        // or removed.
        if(serviceClientId != null)
            getEditor().putString("serviceClientId", serviceClientId).commit();
    }

    public String getServiceClientId() {
        String serviceClientId = loadPreferences().getString("serviceClientId", "");
        // Returns "" whenever the key is missing.
        return serviceClientId == null ? "" : serviceClientId;
    }

    public void setCountry(String uuid)
    {
        getEditor().putString("country", uuid).commit();
    }

    public String getCountry()
    {
        return loadPreferences().getString("country", "");
    }

    public void setLocale(String uuid)
    {
        getEditor().putString("locale", uuid).commit();
    }

    public String getLocale()
    {
        return loadPreferences().getString("locale", "");
    }

    public void setIsTermsOfAgree(boolean isTermsOfAgree)
    {
        getEditor().putBoolean("isTermsOfAgree", isTermsOfAgree).commit();
    }

    public boolean getIsTermsOfAgree()
    {
        return loadPreferences().getBoolean("isTermsOfAgree", false);
    }

    public void setBasePlate(String locale, String value)
    {
        // The key has the locale appended, for example locale "ko" gives "basePlate_ko", so each
        // locale keeps its own cached plate list JSON and reads return "" until that locale has
        // been saved.
        getEditor().putString("basePlate" + "_" + locale, value).commit();
    }

    public String getBasePlate(String locale)
    {
        return loadPreferences().getString("basePlate" + "_" + locale, "");
    }

    public void setCustomerService(String value)
    {
        getEditor().putString("customerService", value).commit();
    }

    public String getCustomerService()
    {
        return loadPreferences().getString("customerService", "");
    }

    public void setAdvertisingId(String value)
    {
        getEditor().putString("advertisingId", value).commit();
    }

    public String getAdvertisingId()
    {
        return loadPreferences().getString("advertisingId", "");
    }

    public void setSaveTerms(String value)
    {
        getEditor().putString("saveTerms", value).commit();
    }

    public String getSaveTerms()
    {
        return loadPreferences().getString("saveTerms", "");
    }

    public void setLoginUIType(String value)
    {
        getEditor().putString("loginUIType", value).commit();
    }

    public String getLoginUIType()
    {
        return loadPreferences().getString("loginUIType", "");
    }

    public void setInitCountryFlag(String value)
    {
        // Stored under the key "userCountry", not a key matching the method name.
        getEditor().putString("userCountry", value).commit();
    }

    public String getInitCountryFlag()
    {
        return loadPreferences().getString("userCountry", "");
    }

    public void setEndingBanner(String Time)
    {
        getEditor().putString("endingBanner", Time).commit();
    }

    public String getEndingBanner()
    {
        return loadPreferences().getString("endingBanner", "");
    }

    public void setPushAgree(int value)
    {
        getEditor().putInt("pushAgree", value).commit();
    }

    /**
     * 푸시수신 여부 (값이 없으면 0)
     */
    public int getPushAgree()
    {
        return loadPreferences().getInt("pushAgree", 0);
    }

    public void setAdditionalTermsAgree(String value)
    {
        getEditor().putString("additionalTermsAgree", value).commit();
    }

    public String getAdditionalTermsAgree()
    {
        return loadPreferences().getString("additionalTermsAgree", "");
    }

    @Deprecated
    public void setLanguage(String language)
    {
        getEditor().putString("language", language).commit();
    }

    @Deprecated
    public String getLanguage()
    {
        return loadPreferences().getString("language", "");
    }

    public void setUseGCID(boolean useGcid)
    {
        getEditor().putBoolean("useGcid", useGcid).commit();
    }

    public boolean getUseGCID()
    {
        return loadPreferences().getBoolean("useGcid", false);
    }

    public void setUseMemberships(String useMemberships)
    {
        getEditor().putString("useMemberships", useMemberships).commit();
    }

    public String getUseMemberships()
    {
        return loadPreferences().getString("useMemberships", "");
    }

    public void setNotShowDateForBanner(int campaignId, String date)
    {
        // One key per campaign, for example id 42 gives "banner_42"; these keys are never removed
        // one by one, only by removeAll.
        getEditor().putString("banner" + "_" + campaignId, date).commit();
    }

    public String getNotShowDateForBanner(int campaignId)
    {
        return loadPreferences().getString("banner" + "_" + campaignId, "");
    }

    /**
     * 현재 토이 SDK가 리얼 OR 개발 모드인지 여부를 반환합니다.
     */
    public boolean getIsDebugMode()
    {
        return loadPreferences().getBoolean("isDebugMode", false);
    }

    public void setIsDebugMode(boolean isDebugMode)
    {
        getEditor().putBoolean("isDebugMode", isDebugMode).commit();
    }

    public void removeAll()
    {
        // Clears every key in this file, including the per-locale plate caches, banner dates and
        // the debug flag; the Android ID field is not affected.
        getEditor().clear().commit();
    }

    public String getAndroidID()
    {
        return androidId;
    }

    public void setNxkATL(String nxkATL)
    {
        if (NXStringUtil.isNotNull(nxkATL))
        {
            // The string is stored as an int, so "3" becomes 3; a string that is not a number
            // makes Integer.parseInt throw NumberFormatException and nothing is written.
            getEditor().putInt("nxkATL", Integer.parseInt(nxkATL)).commit();
        } else
        {
            // A missing value is stored as -1, the same value getNxkATL returns when the key was
            // never written, so callers cannot tell the two cases apart.
            getEditor().putInt("nxkATL", -1).commit();
        }
    }

    /**
     * nxk atl 값을 반환한다. 값이 없으면 -1
     */
    public int getNxkATL()
    {
        return loadPreferences().getInt("nxkATL", -1);
    }

    /* 전화번호 저장 시간 */
    public void setPhoneNumberSaveTime(long savetime)
    {
        // The time is saved as a raw long, with no unit or time base applied here.
        getEditor().putLong("phoneNumberSaveTime", savetime).commit();
    }

    /* 전화번호 저장 시간을 반환 (값이 없으면 0) */
    public long getPhoneNumberSaveTime()
    {
        return loadPreferences().getLong("phoneNumberSaveTime", 0);
    }
}
