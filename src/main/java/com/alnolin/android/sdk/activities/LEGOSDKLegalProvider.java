/*
 * Loads a localized privacy text for display. getPrivacyText maps a Language to a string resource
 * name, reads that resource from the application's own package, Base64-decodes it and turns the
 * bytes into a UTF-8 string. The name map lives in a static field that is rebuilt on every call
 * before the lookup, so it needs no separate setup.
 */
package com.alnolin.android.sdk.activities;

import android.content.Context;
import android.util.Base64;

import com.alnolin.android.sdk.legal.Language;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class LEGOSDKLegalProvider {
    private static HashMap<Language, String> privacyResourceNames;

    static String getPrivacyText(Language forLanguage, Context context) {
        // The map is recreated on each call, so the lookup below sees all 21 entries.
        populateResourceNames();

        String content = null;

        // For example, LEGO_deDE yields "privacy_deDE"; a language without an entry yields null.
        String resourceName = privacyResourceNames.get(forLanguage);

        // The privacy text is stored Base64-encoded in a string resource
        String contentBase64 = getStringResource(context, resourceName);

        byte[] contentBytes = Base64.decode(contentBase64, Base64.DEFAULT);

        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run; if it did, null would be returned.
            content = new String(contentBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return content;
    }

    private static String getStringResource(final Context context, final String resourceName) {
        // getIdentifier returns 0 when no string resource of that name exists, and getString then
        // throws Resources.NotFoundException.
        int resourceIdentifier = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());

        return context.getResources().getString(resourceIdentifier);
    }

    private static void populateResourceNames() {
        privacyResourceNames = new HashMap<Language, String>();
        privacyResourceNames.put(Language.LEGO_csCZ, "privacy_csCZ");
        privacyResourceNames.put(Language.LEGO_daDK, "privacy_daDK");
        privacyResourceNames.put(Language.LEGO_deDE, "privacy_deDE");
        privacyResourceNames.put(Language.LEGO_enGB, "privacy_enGB");
        privacyResourceNames.put(Language.LEGO_enUS, "privacy_enUS");
        privacyResourceNames.put(Language.LEGO_esAR, "privacy_esAR");
        privacyResourceNames.put(Language.LEGO_esES, "privacy_esES");
        privacyResourceNames.put(Language.LEGO_fiFI, "privacy_fiFI");
        privacyResourceNames.put(Language.LEGO_frBE, "privacy_frBE");
        privacyResourceNames.put(Language.LEGO_frFR, "privacy_frFR");
        privacyResourceNames.put(Language.LEGO_huHU, "privacy_huHU");
        privacyResourceNames.put(Language.LEGO_itIT, "privacy_itIT");
        privacyResourceNames.put(Language.LEGO_jaJP, "privacy_jaJP");
        privacyResourceNames.put(Language.LEGO_koKR, "privacy_koKR");
        privacyResourceNames.put(Language.LEGO_nbNO, "privacy_nbNO");
        privacyResourceNames.put(Language.LEGO_nlBE, "privacy_nlBE");
        privacyResourceNames.put(Language.LEGO_nlNL, "privacy_nlNL");
        privacyResourceNames.put(Language.LEGO_plPL, "privacy_plPL");
        privacyResourceNames.put(Language.LEGO_ruRU, "privacy_ruRU");
        privacyResourceNames.put(Language.LEGO_svSE, "privacy_svSE");
        privacyResourceNames.put(Language.LEGO_zhCN, "privacy_zhCN");
    }
}
