package com.dralemex.top.crazy.core.mvp.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's core MVP library (not served by any registry): the app's shared
 * preferences.
 */
public class CrazyCoreSharePreference {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("crazy_core", Context.MODE_PRIVATE);
    }

    public static int getSharedPreferencesData(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void setSharedPreferencesData(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
