package com.vip.sdk.session.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) session: hides the soft keyboard of the given inputs.
 */
public class Utils {

    public static void hideSoftInput(Activity activity, View... views) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : views) {
            if (view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
