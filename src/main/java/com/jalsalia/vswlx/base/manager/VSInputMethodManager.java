/*
 * Adds overloads that take an Activity and forward to BeautyInputMethodManager's one-argument
 * keyboard calls, ignoring the activity.
 */
package com.jalsalia.vswlx.base.manager;

import android.app.Activity;
import android.widget.EditText;

/**
 * BeautyInputMethodManager's keyboard calls in the form that names the calling Activity; the
 * application context serves them, so the Activity is not needed.
 */
public class VSInputMethodManager extends BeautyInputMethodManager {

    public static void hideSoftInput(Activity activity, EditText view) {
        hideSoftInput(view);
    }

    public static void showSoftInput(Activity activity, EditText view) {
        showSoftInput(view);
    }
}
