/*
 * Stacks two inflated views in one frame and switches between them by visibility: the progress
 * view and the error view are never visible together, and hiding the frame hides both. It starts
 * in the loading state, so a screen shows progress before its first callback.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.interfaces.LoadCallBack;

/**
 * The cover of the home, list and detail screens while their data loads: the progress view
 * (loading_layout) while loading, the error view (error_layout_net_fail: a message and a retry
 * button) when loading failed, nothing once loaded. As a LoadCallBack it is driven by
 * addLoadLayout and ServerController. It takes the touches of what it covers.
 */
public class LoadingLayout extends FrameLayout implements LoadCallBack {

    private final View mProgress;
    private final View mError;
    private final TextView mErrorText;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a null root, inflate returns the inflated view itself, which is then added as a
        // child.
        mProgress = inflate(context, R.layout.loading_layout, null);
        mError = inflate(context, R.layout.error_layout_net_fail, null);
        // The error view's text is looked up once, and updateErrorText writes straight to it.
        mErrorText = (TextView) mError.findViewById(R.id.error_text);
        addView(mProgress);
        addView(mError);
        setClickable(true);
        showProcess();
    }

    public void showProcess() {
        setVisibility(VISIBLE);
        mProgress.setVisibility(VISIBLE);
        mError.setVisibility(GONE);
    }

    public void removeProcess() {
        // Only the frame is hidden; the children keep their states, and the next showProcess or
        // showError sets them again.
        setVisibility(GONE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mError.setVisibility(VISIBLE);
    }

    public void updateErrorText(String text) {
        mErrorText.setText(text);
    }

    /** The listener of the error view's retry button. */
    public void setRefreshClickListener(OnClickListener listener) {
        mError.findViewById(R.id.error_btn).setOnClickListener(listener);
    }

    @Override
    public void onLoadingStart() {
        showProcess();
    }

    @Override
    public void onLoadingFinish() {
        removeProcess();
    }

    /** Shows the error view, with errorMsg when there is one. */
    @Override
    public void onLoadFail(int errorType, String errorMsg) {
        showError();
        // An empty or null message keeps the previous text, either the layout's default or an
        // earlier failure's.
        if (!TextUtils.isEmpty(errorMsg)) {
            updateErrorText(errorMsg);
        }
    }
}
