/*
 * Shows the terms of service by loading a bundled asset HTML page into a WebView, under a title
 * bar set from session_tos_title_text; the left title button closes the screen. initData uses the
 * WebView that initView looks up, so it depends on initView having run first.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.vip.sdk.customui.activity.BaseActivity;
import com.jalsalia.vswlx.R;

public class TermsOfServiceActivity extends BaseActivity {

    protected WebView webView = null;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_tos;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.terms_of_service_view);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initSDKTitleBar() {
        mSDKTitleBar.setTitle(R.string.session_tos_title_text);
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        webView.loadUrl("file:///android_asset/user_protocol.html");
    }

}
