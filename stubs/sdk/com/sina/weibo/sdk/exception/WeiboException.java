package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the Weibo SDK: a failed Weibo call; the message is the error's JSON.
 */
public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
