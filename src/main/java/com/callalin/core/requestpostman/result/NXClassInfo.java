/*
 * Gives result models reflective conversions: toMap reads their public fields, and toString
 * delegates to NXJsonUtil.
 */
package com.callalin.core.requestpostman.result;

import com.callalin.core.util.NXJsonUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the result models, which are parsed from the server's JSON by their public fields.
 */
public class NXClassInfo {

    /**
     * The public instance fields and their values, the class's own fields after its parents'.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        // getFields sees public fields only, inherited ones included; the LinkedHashMap keeps them
        // in the order it returns them.
        for (Field field : getClass().getFields()) {
            // Constants and transient fields are left out, so only per-instance state reaches the
            // map.
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                continue;
            }
            try {
                // A field whose read throws is left out rather than failing the whole map.
                map.put(field.getName(), field.get(this));
            } catch (IllegalAccessException ignore) {
            }
        }
        return map;
    }

    @Override
    public String toString() {
        return NXJsonUtil.toJsonString(this);
    }
}
