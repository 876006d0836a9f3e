/*
 * Requests the no-title feature before calling setContentView, since Dialog needs window features
 * requested first, then shows the given layout.
 */
package com.jalsalia.vswlx.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A dialog without a title that shows the given layout (the profile screen's avatar menu); the
 * caller wires its views.
 */
public class UserInfoDialog extends Dialog {

    public UserInfoDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }
}
