package com.vip.sdk.base;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the maker's SDK (com.vip.sdk): the application class the app extends; keeps its context for the SDK.
 */
public class BaseApplication extends Application {

    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
