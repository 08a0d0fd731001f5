/*
 * Builds analytics events as JSON and posts each one on a new background thread. Every event first
 * gets common device, app and service fields, then any extra fields set by the caller, then a type
 * key. The type key's value is an empty map that is swapped for the caller's raw JSON text after
 * Gson serialization. Funnel events are sent only once per stage name, which is tracked in
 * SharedPreferences. The service id and the analytics key come from manifest meta-data and are
 * cached in static fields, and no event is sent until the analytics key has been found.
 */
package kr.co.callalin.npaccount.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.callalin.core.preference.NXToyCommonPreferenceController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import kr.co.callalin.utility.StringUtil;

import unnamed.JsonSendTask;

public class NexonLog {

    private static long lastLogTime;
    /**
     * Set the first time getServiceId resolves an id; the "1000" fallback is never cached, so
     * failed lookups are retried on later calls.
     */
    private static String cachedServiceId = null;

    /**
     * Doubles as the send gate: both send methods check it only after putCommonFields has already
     * tried to fill it during the same call.
     */
    private static String cachedAnalyticsKey = null;

    private static NexonLog instance = null;
    private static Map<String, Object> toyAdditionalFields = null;

    public static NexonLog getInstance() {
        // Created lazily on first use; the constructor is private, so this is the only way to get
        // an instance.
        if (instance == null) {
            instance = new NexonLog();
        }

        return instance;
    }

    private NexonLog(){}

    public void setToyAdditionalFields(Map<String, Object> additionalFields){
        // Stored statically and merged into every later event; putAll runs after the common fields
        // are added, so a key such as "createDate" in this map replaces the common value.
        this.toyAdditionalFields = additionalFields;
    }

    public void sendFunnel(Context context, String funnelStageName) {
        sendFunnel(context, funnelStageName, null);
    }

    public void sendFunnel(Context context,String funnelStageName, String politeString) {
        // The stage is recorded as sent before the event is built, so a second call with the same
        // name returns here whether or not the first call reached sendJson.
        if(checkAndMarkFunnelSent(context, funnelStageName)) {
            Log.d("NexonLog","already been sent same funnelname.");
            return;
        }
        // serializeNulls makes a null funnelInfo appear as "funnelInfo":null instead of being
        // omitted.
        Gson gson = new GsonBuilder().serializeNulls().create();
        Map<String, Object> json = new HashMap<>();
        Map<String, Object> most_watched_channel_funnel = new HashMap<>();

        putCommonFields(context, json);
        this.addToyAdditionalFields(context, json);
        json.put("type", "Mobile_Funnel");
        json.put("Mobile_Funnel", most_watched_channel_funnel);
        most_watched_channel_funnel.put("funnelStageName", funnelStageName);

        if(politeString == null) {
            most_watched_channel_funnel.put("funnelInfo", null);
        }
        else {
            // An empty map serializes to {}, which acts as a placeholder that the replace below
            // swaps for politeString verbatim; for example, politeString {"step":2} yields
            // "funnelInfo":{"step":2}.
            most_watched_channel_funnel.put("funnelInfo", new HashMap());
        }

        String jsonStr = gson.toJson(json);
        // String.replace swaps every occurrence, including any identical "funnelInfo":{} that came
        // in through the additional fields, and it does not check that politeString is valid JSON.
        jsonStr =  jsonStr.replace("\"funnelInfo\":{}", "\"funnelInfo\":" + politeString);
        if(cachedAnalyticsKey != null)
        sendJson(jsonStr);
    }

    private boolean checkAndMarkFunnelSent(Context context, String funnelStageName) {
        boolean result = false;

        SharedPreferences pref = context.getSharedPreferences("NexonLog", Context.MODE_PRIVATE);
        // Each stage name is a boolean key in the private "NexonLog" preferences file; commit
        // writes synchronously before the method returns.
        result = pref.getBoolean(funnelStageName, false);
        if(result == false) {
            pref.edit().putBoolean(funnelStageName, true).commit();
        }

        return result;
    }

    public void sendNXLog(Context context, String type, String payload) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        Map<String, Object> json = new HashMap<>();

        putCommonFields(context, json);
        this.addToyAdditionalFields(context, json);

        json.put("type", type);
        json.put(type, new HashMap());

        String jsonStr = gson.toJson(json);
        // The payload is inserted as raw text; a null payload concatenates to the word null,
        // giving "type":null for that key.
        jsonStr = jsonStr.replace("\"" + type + "\":{}", "\"" + type + "\":" + payload);
        if(cachedAnalyticsKey != null)
        sendJson(jsonStr);
    }

    private void addToyAdditionalFields(Context context, Map<String, Object> json) {
        if(this.toyAdditionalFields == null) return;

        json.putAll(this.toyAdditionalFields);
    }

    private void putCommonFields(Context context, Map<String, Object> json) {
        // Timestamps are formatted in UTC with millisecond precision, independent of the device's
        // time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String createDate = dateFormat.format(Calendar.getInstance().getTime());
        String os_name = "Android " + Build.VERSION.RELEASE;
        String app_locale = NXToyCommonPreferenceController.getInstance().getLocale();
        int version_code = 0;
        String app_version = "";

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            app_version = info.versionName;
            version_code  = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, app_version stays "" and app_version_code stays 0, and
            // the event is still built.
            e.printStackTrace();
        }

        String country = NXToyCommonPreferenceController.getInstance().getCountry();

        json.put("createDate", createDate);
        json.put("toyServiceId", getServiceId(context));
        json.put("serviceId", getAnalyticsKey(context));

        json.put("os_name", os_name);
        json.put("os_platform", "android");
        json.put("device_name", Build.MODEL);

        json.put("app_locale", app_locale);
        json.put("app_version", app_version);
        json.put("app_version_code", version_code);

        json.put("country_name", country);
    }

    // The analytics key is the fourth dot-separated token of the service key meta-data.
    private String getAnalyticsKey(Context context) {
        String result = "";

        if(cachedAnalyticsKey != null) {
            result = cachedAnalyticsKey;
            return result;
        }

        String reversedServiceKey = "";
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = ai.metaData;
            if (bundle == null) {
                return result;
            }
            reversedServiceKey = bundle.getString("com.callalin.platform.ServiceKey");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return result;
        } catch (ClassCastException e){
            e.printStackTrace();
            return result;
        }

        if(StringUtil.isNull(reversedServiceKey)) {
            return result;
        }

        // split drops trailing empty strings, so "A.B.C." gives three tokens and is rejected,
        // while "A.B.C.D" gives "D".
        String keyTokens[] = reversedServiceKey.split("\\.");
        if(keyTokens.length <4 || StringUtil.isNull(keyTokens[3])) {
            Log.d("NexonLog", "Analytics key not included");
            return  result;
        }

        cachedAnalyticsKey = keyTokens[3];
        result = cachedAnalyticsKey;

        return result;
    }

    // The service id is the first token of the service key, falling back to NPAServiceID without its "NPA_" prefix.
    private String getServiceId(Context context) {
        if(cachedServiceId != null) return cachedServiceId; // cache.

        String reversedServiceKey = "";
        String reversedServiceId = "";
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = ai.metaData;
            if (bundle == null) {
                // Failure paths return "1000" without setting the cache.
                return "1000";
            }
            reversedServiceKey = bundle.getString("com.callalin.platform.ServiceKey");
            reversedServiceId = bundle.getString("NPAServiceID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "1000";
        } catch (ClassCastException e){
            e.printStackTrace();
            return "1000";
        }

        if(StringUtil.isNotNull(reversedServiceKey)) {
            String tokens[] = reversedServiceKey.split("\\.");
            if(tokens.length >0) {
                // A non-empty key always splits into at least one token, so "A.B.C.D" caches "A".
                cachedServiceId = tokens[0];
            }
        }

        if(StringUtil.isNull(cachedServiceId)) {
            try {
                // Fallback: "NPA_123" becomes "123"; if NPAServiceID is missing, replace throws on
                // null and the catch returns "1000".
                cachedServiceId = reversedServiceId.replace("NPA_", "");
            } catch (Exception e) {
                e.printStackTrace();
                return "1000";
            }
        }

        return cachedServiceId;
    }

    private void sendJson(String jsonStr) {
        // The body is logged in full, then posted on a new thread per event, so callers never wait
        // for the network and sends are not ordered.
        String str = "json=" + jsonStr;
        Log.d("NexonLog",str);

        (new Thread(new JsonSendTask(this, str))).start();
    }
}
