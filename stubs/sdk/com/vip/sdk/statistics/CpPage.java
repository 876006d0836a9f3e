package com.vip.sdk.statistics;

import android.util.Log;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) statistics: a page view; analytics is not rebuilt, it only logs.
 */
public class CpPage {

    private final String mName;
    private String mProperty;

    public CpPage(String name) {
        mName = name;
    }

    public static void property(CpPage page, String property) {
        page.mProperty = property;
    }

    public static void enter(CpPage page) {
        Log.d("CpPage", "enter " + page.mName + " " + page.mProperty);
    }
}
