/*
 * DialogViewer always passes exactly one of the two flags as true, and it has already dismissed
 * the dialog before the call.
 */
package com.jalsalia.vswlx.base.widget.dialog;

import android.app.Dialog;

/**
 * The button callback of a DialogViewer: which of its two buttons was clicked.
 */
public interface DialogListener {
    void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick);
}
