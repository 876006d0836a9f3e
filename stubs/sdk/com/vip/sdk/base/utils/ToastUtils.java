package com.vip.sdk.base.utils;

import android.widget.Toast;

import com.vip.sdk.base.BaseApplication;

/**
 * Stand-in for the maker's SDK (com.vip.sdk): a short toast on the application context.
 */
public class ToastUtils {

    public static void showToast(String message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
