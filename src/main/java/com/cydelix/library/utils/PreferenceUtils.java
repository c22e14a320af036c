/*
 * Static string get and put on a named SharedPreferences file opened in private mode; each call
 * looks the file up again by name.
 */
package com.cydelix.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences常用操作，file为偏好文件名
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static SharedPreferences getPreferences(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * 没有该key时返回""
     */
    public static String getString(Context context, String file, String key) {
        return getString(context, file, key, "");
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return getPreferences(context, file).getString(key, defValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getString already sees the new value.
        getPreferences(context, file).edit().putString(key, value).apply();
    }
}
