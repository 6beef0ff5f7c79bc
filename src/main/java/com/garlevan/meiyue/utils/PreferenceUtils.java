/*
 * Static get and put helpers over one SharedPreferences file named PREF_NAME. The first call of
 * any method opens the file with that call's context and caches it in a static field, so later
 * calls ignore their context. Each put commits on the calling thread and discards commit()'s
 * success flag.
 */
package com.garlevan.meiyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 * */
public class PreferenceUtils {

    private static final String PREF_NAME = "yiguomeiyue";

    /**
     * Null until the first call of any method.
     */
    private static SharedPreferences prefs;

    public static boolean getBoolean(Context context, String key,
            boolean defaultValue) {
        if (prefs == null)
            prefs = context.getSharedPreferences(PREF_NAME
                    , Context.MODE_PRIVATE);

        // Returns defaultValue when the key is missing; a key stored under another type makes
        // SharedPreferences throw ClassCastException.
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (prefs == null)
            prefs = context.getSharedPreferences(PREF_NAME
                    , Context.MODE_PRIVATE);

        // commit() writes before returning, so a later getBoolean in any caller sees the new
        // value.
        prefs.edit().putBoolean(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        if (prefs == null)
            prefs = context.getSharedPreferences(PREF_NAME
                    , Context.MODE_PRIVATE);

        prefs.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key,
            String defaultValue) {
        if (prefs == null)
            prefs = context.getSharedPreferences(PREF_NAME
                    , Context.MODE_PRIVATE);

        return prefs.getString(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        if (prefs == null)
            prefs = context.getSharedPreferences(PREF_NAME
                    , Context.MODE_PRIVATE);

        prefs.edit().putLong(key, value).commit();

    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (prefs == null)
            prefs = context.getSharedPreferences(PREF_NAME
                    , Context.MODE_PRIVATE);

        return prefs.getLong(key, defaultValue);

    }
}
