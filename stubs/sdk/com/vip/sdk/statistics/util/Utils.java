package com.vip.sdk.statistics.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vip.sdk.base.BaseApplication;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) statistics: the app's version name.
 */
public class Utils {

    public static String getVersion() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
