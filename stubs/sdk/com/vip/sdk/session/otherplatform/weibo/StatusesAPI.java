package com.vip.sdk.session.otherplatform.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.Date;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) Weibo sign-in: posts a status. The Weibo server is a host that is
 * not rebuilt: the device answers, refusing an invalid token and a status equal to the last one posted.
 */
public class StatusesAPI {

    private final Oauth2AccessToken mToken;

    public StatusesAPI(Oauth2AccessToken token) {
        mToken = token;
    }

    /**
     * lat and lon are ignored and the listener hears before update returns, unlike Weibo's
     * statuses API, which sends them to Weibo and answers later.
     */
    public void update(Context context, String content, String lat, String lon, RequestListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("weibo_statuses", Context.MODE_PRIVATE);
        if (!mToken.isSessionValid()) {
            listener.onWeiboException(new WeiboException("{\"error\":\"invalid token\"}"));
        } else if (content.equals(prefs.getString("last", null))) {
            listener.onWeiboException(new WeiboException("{\"error\":\"repeat content\"}"));
        } else {
            prefs.edit().putString("last", content).commit();
            Status status = new Status();
            status.created_at = new Date().toString();
            status.id = System.currentTimeMillis();
            status.text = content;
            listener.onComplete(new Gson().toJson(status));
        }
    }
}
