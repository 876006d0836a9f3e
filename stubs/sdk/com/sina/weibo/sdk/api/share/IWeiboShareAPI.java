package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK: the share API through the Weibo app (the app only declares fields of this type).
 */
public interface IWeiboShareAPI {
}
