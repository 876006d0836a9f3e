package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK: the app key, redirect URL and scope of an authorization. The device stand-in
 * grants every authorization, so nothing of it is checked.
 */
public class AuthInfo {

    /**
     * Ignores every argument, while the Weibo SDK's AuthInfo keeps them for the authorization.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
