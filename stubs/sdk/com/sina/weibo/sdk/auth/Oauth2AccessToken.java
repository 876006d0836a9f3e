package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for the Weibo SDK: an access token and the time (ms) it expires.
 */
public class Oauth2AccessToken {

    private final String mToken;
    private final long mExpiresTime;

    public Oauth2AccessToken(String token, long expiresTime) {
        mToken = token;
        mExpiresTime = expiresTime;
    }

    /** From an authorization's "access_token" and "expires_in" (seconds). */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        long expiresIn = Long.parseLong(values.getString("expires_in", "0"));
        return new Oauth2AccessToken(values.getString("access_token"), System.currentTimeMillis() + expiresIn * 1000);
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mToken) && System.currentTimeMillis() < mExpiresTime;
    }

    public String getToken() {
        return mToken;
    }

    public long getExpiresTime() {
        return mExpiresTime;
    }
}
