package com.vip.sdk.session.otherplatform.weibo;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) Weibo sign-in: the app's Weibo app key.
 */
public class Constants {

    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
}
