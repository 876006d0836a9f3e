package com.vip.sdk.custom;

import android.content.Context;

/**
 * Stand-in for the maker's SDK (com.vip.sdk): shows progress while a sign-in runs; shows none unless the app
 * registers its own with Session.setSessionSupport.
 */
public class DefaultSessionSupport {

    public void showProgress(Context context) {
    }

    public void hideProgress(Context context) {
    }
}
