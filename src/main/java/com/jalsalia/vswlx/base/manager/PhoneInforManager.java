/*
 * Static lookups about the device and the app, mostly passed straight through to DeviceUtil,
 * FileHelper and Utils, plus one action that sends the user to a store page to rate the app.
 */
package com.jalsalia.vswlx.base.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.utils.DeviceUtil;
import com.jalsalia.vswlx.base.utils.FileHelper;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.utils.Utils;

/**
 * The phone's screen and SD card, the app's version, and the store page for a review.
 */
public class PhoneInforManager {

    public static int getDisplayWidth() {
        return DeviceUtil.getScreenWidth();
    }

    public static int getDisplayHeight() {
        return DeviceUtil.getScreenHeight();
    }

    /**
     * 0 when the package cannot be read.
     */
    public static int getAppVersionCode() {
        Context context = TravelBaseApplication.getAppContext();
        try {
            // Flags 0 ask for the basic package info, which already holds versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppVersionName(String defaultName) {
        String name = Utils.getVersionName(TravelBaseApplication.getAppContext());
        // When StringUtil.emptyOrNull accepts the name, the caller's default is returned instead.
        return StringUtil.emptyOrNull(name) ? defaultName : name;
    }

    public static boolean isAvailableSDCard() {
        return FileHelper.isSDCardAvaiable();
    }

    /**
     * Opens the app's page in an app store so the user can review it.
     */
    public static void doCommnet(Activity activity) {
        try {
            // The market: scheme opens whichever installed store handles it, at this package's
            // details page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // With no store installed, startActivity throws ActivityNotFoundException, and the
            // user gets a toast instead of a crash.
            ToastManager.show(activity, "没有找到应用市场");
        }
    }
}
