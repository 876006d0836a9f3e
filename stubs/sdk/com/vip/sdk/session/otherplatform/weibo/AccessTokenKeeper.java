package com.vip.sdk.session.otherplatform.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) Weibo sign-in: keeps the Weibo token on the device.
 */
public class AccessTokenKeeper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("weibo_token", Context.MODE_PRIVATE);
    }

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        prefs(context).edit().putString("token", token.getToken()).putLong("expires", token.getExpiresTime()).commit();
    }

    /** The kept token; an empty, invalid one when none is kept. */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences p = prefs(context);
        return new Oauth2AccessToken(p.getString("token", ""), p.getLong("expires", 0));
    }
}
