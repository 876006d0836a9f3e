/*
 * Keeps at most one spinner, held in a static field. show dismisses the current spinner before
 * creating a new one, and dismiss clears the field, so repeated dismiss calls do nothing.
 */
package com.jalsalia.vswlx.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.jalsalia.vswlx.base.widget.CustomProgressDialog;

/**
 * One shared progress spinner (a CustomProgressDialog) for callers that show and hide it from
 * different places: clearing the cache in settings, the session's progress.
 */
public class SimpleProgressDialog {

    private static Dialog sDialog;

    /** Shows the spinner over context, replacing one still shown. */
    public static void show(Context context) {
        dismiss();
        sDialog = CustomProgressDialog.getInstance(context);
        sDialog.show();
    }

    public static void dismiss() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
