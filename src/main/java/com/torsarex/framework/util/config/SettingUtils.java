/*
 * Reads one boolean from the default shared preferences, returning defValue when the key is
 * absent.
 */
package com.torsarex.framework.util.config;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 读取应用设置 (the app's default shared preferences).
 */
public class SettingUtils {

    public static boolean getBooleanSetting(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }
}
