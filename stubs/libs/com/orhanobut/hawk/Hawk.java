// Stand-in for Hawk: a key-value store kept in SharedPreferences as Gson JSON.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class Hawk {
    private static final Gson GSON = new Gson();
    static SharedPreferences prefs;

    /** Builder for the store; build() readies it. */
    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    public static <T> boolean put(String key, T value) {
        // Kept as plain Gson JSON; Hawk encrypts stored values by default.
        return prefs.edit().putString(key, GSON.toJson(value)).commit();
    }

    /** The stored value parsed as the default's class, or the default when absent. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        String json = prefs.getString(key, null);
        if (json == null) return defaultValue;
        return (T) GSON.fromJson(json, defaultValue == null ? Object.class : defaultValue.getClass());
    }
}
