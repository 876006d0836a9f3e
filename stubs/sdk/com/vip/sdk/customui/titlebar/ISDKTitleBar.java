package com.vip.sdk.customui.titlebar;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) custom UI: told which part of an SDKTitleBar was clicked.
 */
public interface ISDKTitleBar {

    void onTitleClicked();

    void onLeftClicked();

    void onRightClicked();
}
