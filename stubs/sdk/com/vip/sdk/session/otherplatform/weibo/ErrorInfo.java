package com.vip.sdk.session.otherplatform.weibo;

import com.google.gson.Gson;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) Weibo sign-in: the error of a failed Weibo call, from its JSON.
 */
public class ErrorInfo {

    public String error;

    public static ErrorInfo parse(String json) {
        return new Gson().fromJson(json, ErrorInfo.class);
    }

    @Override
    public String toString() {
        return "error: " + error;
    }
}
