/*
 * Gson deserializer that rebuilds an org.json JSONObject from the element's JSON text; input
 * JSONObject cannot accept, such as an array like [1,2], becomes an empty JSONObject instead of an
 * error.
 */
package com.callalin.core.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class NXJsonUtil$JSONObjectDeserializer implements JsonDeserializer<JSONObject> {

    @Override
    public JSONObject deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        JSONObject jobj;
        try{
            String jsonString = json.toString();
            jobj = new JSONObject(jsonString);
        } catch (JSONException e) {
            jobj = new JSONObject();
        }
        return jobj;
    }
}
