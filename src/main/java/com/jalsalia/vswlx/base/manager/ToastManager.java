/*
 * One static helper, so callers need not repeat Toast.makeText with the short duration.
 */
package com.jalsalia.vswlx.base.manager;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast.
 */
public class ToastManager {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
