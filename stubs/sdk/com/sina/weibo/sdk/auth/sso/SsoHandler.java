package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

/**
 * Stand-in for the Weibo SDK: single sign-on through the Weibo app, a host that is not rebuilt. The device
 * grants the authorization at once with a token made here, valid for a day.
 */
public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        Bundle values = new Bundle();
        values.putString("access_token", UUID.randomUUID().toString());
        values.putString("expires_in", "86400");
        listener.onComplete(values);
    }

    /** Nothing comes back by activity result: authorize() answers at once. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
