/*
 * Gson serializer that prints an org.json JSONObject, reads the text back into a Map<String,
 * Object> with a plain Gson instance, and serializes that map through the calling context. Any
 * exception along the way yields an empty ArrayMap, which serializes as {}.
 */
package com.callalin.core.util;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

public class NXJsonUtil$JSONObjectSerializer implements JsonSerializer<JSONObject> {

    @Override
    public JsonElement serialize(final JSONObject json, final Type typeOfT, final JsonSerializationContext context) {
        JsonElement je;
        try{
            String jsonString = json.toString();
            Type typeOfHashMap = new TypeToken<Map<String, Object>>(){}.getType();
            Gson gson = new Gson();
            // With Object values Gson reads every number as Double, so an integer 3 is emitted as
            // 3.0.
            Map<String, Object> map = gson.fromJson(jsonString, typeOfHashMap);
            je = context.serialize(map);
        } catch (Exception e) {
            je = context.serialize(new ArrayMap<String, Object>());
        }
        return je;
    }
}
