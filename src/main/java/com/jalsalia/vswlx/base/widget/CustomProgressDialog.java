/*
 * Builds a title-less, see-through dialog around the loading layout and maps the three load events
 * onto show and dismiss, so it can be passed wherever a LoadCallBack is taken.
 */
package com.jalsalia.vswlx.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.interfaces.LoadCallBack;

/**
 * The progress dialog of a server call (travel_loading_dialog, a spinner on a clear window): as a
 * LoadCallBack it shows when the call starts and closes when it ends or fails.
 */
public class CustomProgressDialog extends Dialog implements LoadCallBack {

    private CustomProgressDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, because Android throws once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.travel_loading_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** A new dialog for each caller, so two calls in flight never share one. */
    public static CustomProgressDialog getInstance(Context context) {
        return new CustomProgressDialog(context);
    }

    @Override
    public void onLoadingStart() {
        show();
    }

    @Override
    public void onLoadingFinish() {
        dismiss();
    }

    @Override
    public void onLoadFail(int errorType, String errorMsg) {
        // A failure only closes the dialog; errorType and errorMsg are not used here.
        dismiss();
    }
}
