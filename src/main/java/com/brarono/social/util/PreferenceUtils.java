/*
 * Reads and writes simple values in one private SharedPreferences file named by SETTINGS_NAME.
 * Each method opens that file through its Context on first use and keeps it in the static prefs
 * field, so later calls reuse it and ignore their own Context.
 */
package com.brarono.social.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PreferenceUtils {

    /**
     * Stays null until whichever method runs first opens it.
     */
    private static SharedPreferences prefs;
    private static final String SETTINGS_NAME = "DSPORTS_LOCAL_SETTING";

    /**
     * Stores object under key with the putter that matches its runtime class, commits
     * synchronously and returns the commit result. A Double, a null or any other unmatched type
     * writes nothing and returns false. For example, an Integer 5 goes through putInt, so it must
     * be read back with an int getter; reading it as a long throws ClassCastException.
     */
    public static boolean putValue(Context context, String key, Object object) {
        boolean flag = false;

        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_NAME,
                    context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (object instanceof String) {
            flag = editor.putString(key, (String) object).commit();
        } else if (object instanceof Boolean) {
            flag = editor.putBoolean(key, (Boolean) object).commit();
        } else if (object instanceof Float) {
            flag = editor.putFloat(key, (Float) object).commit();
        } else if (object instanceof Integer) {
            flag = editor.putInt(key, (Integer) object).commit();
        } else if (object instanceof Long) {
            flag = editor.putLong(key, (Long) object).commit();
        } else if (object instanceof Set<?>) {
            IllegalArgumentException exception = new IllegalArgumentException(
                    "Value can not be Set object!");
        }

        return flag;
    }

    /**
     * defaultValue is unboxed, so passing null throws NullPointerException.
     */
    public static boolean getBooleanPreference(Context context, String key, Boolean defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_NAME,
                    context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Returns an empty string for a missing key, so a missing key and a stored empty string look
     * the same.
     */
    public static String getStringPreference(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_NAME,
                    context.MODE_PRIVATE);
        }
        return prefs.getString(key, "");
    }

    /**
     * Returns 0f for a missing key.
     */
    public static Float getFloatPreference(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_NAME,
                    context.MODE_PRIVATE);
        }
        return prefs.getFloat(key, 0);
    }

    /**
     * Returns 0 for a missing key; use getIntPreferenceWithDefault when 0 is a real value.
     */
    public static int getIntPreference(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_NAME,
                    context.MODE_PRIVATE);
        }
        return prefs.getInt(key, 0);
    }

    public static int getIntPreferenceWithDefault(Context context, String key, int defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_NAME,
                    context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Returns 0L for a missing key. A value stored as an Integer must not be read here.
     */
    public static long getLongPreference(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTINGS_NAME,
                    context.MODE_PRIVATE);
        }
        return prefs.getLong(key, 0);
    }
}
