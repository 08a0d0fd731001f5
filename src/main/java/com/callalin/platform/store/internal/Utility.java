/*
 * Static helpers with no state: null-or-empty checks, UTF-8 Base64 text in both directions, and
 * JSON parsing that returns null instead of throwing.
 */
package com.callalin.platform.store.internal;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store's small helpers: empty strings, Base64 text and JSON.
 */
public class Utility {

    public static boolean isNullOrEmpty(String value) {
        // Only null and the zero-length string count as empty; " " does not.
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isNullOrEmpty(value);
    }

    public static String base64EncodeStr(String value) {
        // Both directions use UTF-8, so decoding the encoded text gives it back: "é" becomes bytes
        // C3 A9, then "w6k=". NO_WRAP keeps the result on one line.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Throws IllegalArgumentException when the text is not Base64. */
    public static String base64DecodeStr(String value) {
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** null when the text is not a JSON object. */
    public static JSONObject toJSONObject(String json) {
        try {
            // Text that is valid JSON but not an object, such as "[1]", also gives null.
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
