/*
 * Holds one class-wide static SharedPreferences reference, mShareConfig.
 */
package com.jalsalia.vswlx.base.utils;

import android.content.SharedPreferences;

public class PreferencesUtils {
    private static SharedPreferences mShareConfig;
    
}
