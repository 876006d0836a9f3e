package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK: receivers of what the Weibo app hands back.
 */
public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
