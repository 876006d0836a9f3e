package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK: the request that sends a message to a chat or to Moments.
 */
public class SendMessageToWX {

    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public int scene;
        public String transaction;
        public WXMediaMessage message;
    }
}
