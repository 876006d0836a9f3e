package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK: the result of a share handed back by the Weibo app.
 */
public class BaseResponse {

    public int errCode;
    public String errMsg;
}
