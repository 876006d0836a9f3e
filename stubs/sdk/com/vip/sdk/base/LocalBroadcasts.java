package com.vip.sdk.base;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Stand-in for the maker's SDK (com.vip.sdk): sends in-process broadcasts through the support library's LocalBroadcastManager.
 */
public class LocalBroadcasts {

    public static void sendLocalBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).sendBroadcast(intent);
    }

    public static void sendLocalBroadcast(String action) {
        sendLocalBroadcast(new Intent(action));
    }
}
