/*
 * Hosts a single WebView that loads the URL passed in the starting intent and lets three buttons
 * step back, step forward or reload it. onCreate wires the buttons to onClick, which moves only
 * when the WebView's history allows it.
 */
package com.jalsalia.vswlx.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsalia.vswlx.R;

/**
 * Shows the web page at extra "url" (an ad's page) with back, forward and refresh buttons.
 */
public class AdWebViewActivity extends Activity implements View.OnClickListener {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_webview_layout);
        mWebView = (WebView) findViewById(R.id.webview);
        // JavaScript is turned on so pages that are driven by script render and react to taps.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        findViewById(R.id.webview_back).setOnClickListener(this);
        findViewById(R.id.webview_go_forward).setOnClickListener(this);
        findViewById(R.id.webview_refresh).setOnClickListener(this);
        // Loading comes last, after the settings and client are in place, so the first page
        // already uses them.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.webview_back:
                // Back and forward are checked first, so a tap at either end of the history does
                // nothing.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
            case R.id.webview_go_forward:
                if (mWebView.canGoForward()) {
                    mWebView.goForward();
                }
                break;
            case R.id.webview_refresh:
                mWebView.reload();
                break;
        }
    }
}
