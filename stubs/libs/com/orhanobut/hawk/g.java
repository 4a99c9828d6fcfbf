// Stand-in for Hawk: a key-value store kept in SharedPreferences as Gson JSON.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class g {
    private static final Gson GSON = new Gson();
    private static SharedPreferences prefs;
    private final Context context;

    private g(Context context) {
        this.context = context;
    }

    /** Builder for the store; g() readies it. */
    public static g a(Context context) {
        return new g(context);
    }

    public void g() {
        prefs = context.getSharedPreferences("hawk", Context.MODE_PRIVATE);
    }

    public static <T> boolean a(String key, T value) {
        return prefs.edit().putString(key, GSON.toJson(value)).commit();
    }

    /** The stored value parsed as the default's class, or the default when absent. */
    @SuppressWarnings("unchecked")
    public static <T> T b(String key, T defaultValue) {
        String json = prefs.getString(key, null);
        if (json == null) return defaultValue;
        return (T) GSON.fromJson(json, defaultValue == null ? Object.class : defaultValue.getClass());
    }
}
