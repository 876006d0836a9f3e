/*
 * Reads the display metrics of the application context on every call, so the values follow the
 * current configuration.
 */
package com.jalsalia.vswlx.base.utils;

import android.util.DisplayMetrics;

import com.jalsalia.vswlx.base.TravelBaseApplication;

/**
 * Screen size and density of the device.
 */
public class DeviceUtil {

    private static DisplayMetrics getMetrics() {
        return TravelBaseApplication.getAppContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    public static int dip2px(int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dip at density 2.75 is
        // 27.5, giving 28 px.
        return (int) (dip * getMetrics().density + 0.5f);
    }
}
