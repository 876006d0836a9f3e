package com.vip.sdk.statistics;

import android.util.Log;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) statistics: a user event; analytics is not rebuilt, it only logs.
 */
public class CpEvent {

    public static void trig(String event) {
        Log.d("CpEvent", event);
    }
}
