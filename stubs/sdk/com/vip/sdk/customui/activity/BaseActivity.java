package com.vip.sdk.customui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jalsalia.vswlx.R;
import com.vip.sdk.customui.titlebar.ISDKTitleBar;
import com.vip.sdk.customui.titlebar.SDKTitleBar;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) custom UI: an activity whose layout holds an SDKTitleBar with id
 * sdk_titlebar; it runs initView, initListener, initSDKTitleBar and initData in that order.
 */
public abstract class BaseActivity extends FragmentActivity implements ISDKTitleBar {

    protected SDKTitleBar mSDKTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideLayoutResId());
        mSDKTitleBar = (SDKTitleBar) findViewById(R.id.sdk_titlebar);
        mSDKTitleBar.setSDKTitlebarListener(this);
        initView(savedInstanceState);
        initListener();
        initSDKTitleBar();
        initData(savedInstanceState);
    }

    protected abstract int provideLayoutResId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected void initSDKTitleBar() {
    }

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onTitleClicked() {
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
    }
}
