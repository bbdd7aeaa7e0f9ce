package com.cyrevo.app.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON conversion of objects kept in the preferences.
 */
public class GsonUtils {

    /**
     * A single shared instance; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    public static String getJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * "{}" gives an instance with every field unset.
     */
    public static Object parseJson(String json, Type type) {
        // Callers cast the result to the type they passed. Null or empty text gives null.
        return GSON.fromJson(json, type);
    }
}
