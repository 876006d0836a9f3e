/*
 * Stateless helpers that ask Android's URL, package and connectivity services and return plain
 * booleans or strings.
 */
package com.jalsalia.vswlx.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.URLUtil;

/**
 * Small checks on URLs, the network and the app's version.
 */
public class Utils {

    /**
     * True for an http or https address, the kind the web view can open.
     */
    public static boolean isURL(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    /**
     * The app's version name, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for the package's basic info only; versionName is read from that info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, which counts as
        // unavailable; a network that is still connecting also gives false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
