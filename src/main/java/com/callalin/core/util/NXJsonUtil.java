/*
 * Wraps one lazily built Gson instance for converting objects to and from JSON text, and offers a
 * parser that returns a JsonObject or null. The shared Gson converts org.json JSONObject values
 * through the two NXJsonUtil$ adapters and applies ResultOwnerExclusion, so every toJsonString and
 * fromObject overload follows the same field rules.
 */
package com.callalin.core.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.callalin.core.log.NXLog;

import java.lang.reflect.Type;

import org.json.JSONObject;

import unnamed.ResultOwnerExclusion;

/**
 * gson을 통해 json처리를 간소화 하고, json파싱을 위한 유틸 클래스.
 */
public class NXJsonUtil {

    /**
     * Null until the first getGson call, then reused by every conversion.
     */
    private static Gson gson;

    public static String toJsonString(final Object src) {
        return getGson().toJson(src);
    }

    public static String toJsonString(final Object src, final Type typeOfSrc) {
        return getGson().toJson(src, typeOfSrc);
    }

    public static <T> T fromObject(final String jsonString, final Class<T> cls) {
        return getGson().fromJson(jsonString, cls);
    }

    public static <T> T fromObject(final String jsonString, final Type typeOfT) {
        return getGson().fromJson(jsonString, typeOfT);
    }

    public static JsonObject fromJsonString(final String jsonString) {

        // Returns null, after logging, when the text parses to anything other than an object, such
        // as "[1]" or "42", or is malformed.
        JsonObject jsonObject = null;
        JsonParser jsonParser = new JsonParser();

        try {
            JsonElement je = jsonParser.parse(jsonString);
            if (!je.isJsonObject() || je.isJsonNull()) {
                NXLog.error("Not json String or json String is null : \n" + jsonString);
            } else {
                jsonObject = je.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            NXLog.error("Fail Json Parsing : \n " + jsonString);
        }

        return jsonObject;
    }

    private static Gson getGson() {
        if (gson == null) {
            synchronized (NXJsonUtil.class) {
                // Checking null again under the class lock lets only one of several concurrent
                // first callers build the instance.
                if (gson == null) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Registering a deserializer and a serializer for JSONObject covers both
                    // directions of conversion for that type.
                    gsonBuilder.registerTypeAdapter(JSONObject.class, new NXJsonUtil$JSONObjectDeserializer());
                    gsonBuilder.registerTypeAdapter(JSONObject.class, new NXJsonUtil$JSONObjectSerializer());
                    gsonBuilder.setExclusionStrategies(new ResultOwnerExclusion());
                    gson = gsonBuilder.create();
                }
            }
        }
        return gson;
    }
}
