package com.vip.sdk.statistics;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) statistics: front/back switches of the app; analytics is not rebuilt, it only logs.
 */
public class CpFrontBack {

    public static boolean isWake;
    public static int num;

    public static void wake(Activity parent, Activity current) {
        Log.d("CpFrontBack", "wake " + current.getClass().getSimpleName());
    }

    public static void back(Activity parent, Activity current) {
        Log.d("CpFrontBack", "back " + current.getClass().getSimpleName());
    }
}
