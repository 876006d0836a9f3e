package com.vip.sdk.session.otherplatform.weibo;

import com.google.gson.Gson;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) Weibo sign-in: a posted Weibo status and its JSON form.
 */
public class Status {

    public String created_at;
    public long id;
    public String text;

    public static Status parse(String json) {
        return new Gson().fromJson(json, Status.class);
    }
}
