package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat SDK: makes an IWXAPI that finds the WeChat app (a host that is not rebuilt) through
 * the PackageManager and hands it each message by Intent.
 */
public class WXAPIFactory {

    static final String WX_PACKAGE = "com.tencent.mm";

    /**
     * checkSignature is ignored, unlike the WeChat SDK, where it makes the API verify WeChat's
     * signature.
     */
    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String mAppId = appId;

            @Override
            public boolean registerApp(String id) {
                mAppId = id;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            /** Every installed WeChat takes both scenes here. */
            @Override
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                // No request check here, while the WeChat SDK returns false for a request that
                // fails its checks.
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WX_PACKAGE).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, req.message.title)
                        .putExtra(Intent.EXTRA_TEXT, req.message.description + "\n" + req.message.mediaObject.webpageUrl)
                        .putExtra("scene", req.scene).putExtra("transaction", req.transaction)
                        .putExtra("appId", mAppId).putExtra("thumbData", req.message.thumbData)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        };
    }
}
