package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK: single sign-on through the Weibo app, a host that is not rebuilt. authorize() starts
 * the app's authorisation screen for a result; its answer comes back through the activity's onActivityResult, which
 * must hand it to authorizeCallBack.
 */
public class SsoHandler {

    static final int REQUEST_CODE = 32973;

    private final Activity mActivity;
    private WeiboAuthListener mListener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        mActivity = activity;
    }

    /**
     * Always starts the Weibo app's screen, unlike the Weibo SDK, which falls back to web
     * authorization without the app.
     */
    public void authorize(WeiboAuthListener listener) {
        mListener = listener;
        mActivity.startActivityForResult(new Intent().setClassName("com.sina.weibo", "com.sina.weibo.SSOActivity"),
                REQUEST_CODE);
    }

    /** RESULT_OK completes with the result's extras (access_token, expires_in); any other result cancels. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && mListener != null) {
            if (resultCode == Activity.RESULT_OK) {
                mListener.onComplete(data.getExtras());
            } else {
                mListener.onCancel();
            }
        }
    }
}
