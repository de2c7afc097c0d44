/*
 * Static getters and setters over one SharedPreferences store, found through the application
 * context on each call so callers pass no Context. Each getter returns its default when the key is
 * missing.
 */
package com.vallafen.user.util;

import android.content.SharedPreferences;

import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.SPUtil;

/**
 * The app's preferences, reached through the application context.
 */
public class SharePrefUtil {

    private static SharedPreferences sp() {
        return SPUtil.getSharedPreferences(BaseApplication.getAppContext());
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // it sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void saveInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
