/*
 * Overrides the inherited session support's progress hooks: showing progress opens a
 * SimpleProgressDialog for the given context, and hiding progress dismisses it without using the
 * context.
 */
package com.jalsalia.vswlx.base.support;

import android.content.Context;

import com.vip.sdk.custom.DefaultSessionSupport;
import com.jalsalia.vswlx.base.widget.dialog.SimpleProgressDialog;

public class VTravelSessionSupprot extends DefaultSessionSupport {

    @Override
    public void showProgress(Context context) {
        SimpleProgressDialog.show(context);
    }

    @Override
    public void hideProgress(Context context) {
        SimpleProgressDialog.dismiss();

    }

}
