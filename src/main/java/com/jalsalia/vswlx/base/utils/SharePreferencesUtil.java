/*
 * Reads and writes single int and string values in the private "vstravel" preferences file, which
 * is fetched anew from the application context on each call.
 */
package com.jalsalia.vswlx.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsalia.vswlx.base.TravelBaseApplication;

/**
 * The app's settings, kept in one SharedPreferences file of the application context.
 */
public class SharePreferencesUtil {

    private static SharedPreferences getPreferences() {
        return TravelBaseApplication.getAppContext().getSharedPreferences("vstravel", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void saveInt(String key, int value) {
        // commit writes to disk before returning, one commit per saved key, so a read made right
        // after a save returns the saved value.
        getPreferences().edit().putInt(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }
}
