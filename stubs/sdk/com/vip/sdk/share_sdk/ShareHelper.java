package com.vip.sdk.share_sdk;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) sharing: hands the title and text to the system share sheet.
 */
public class ShareHelper {

    public enum ShareType {
    }

    public static class ShareInfo {
        public String title;
        public String content;
        public File shareImage;
        public ShareType type;
    }

    /** Shares text only: a file path would have to be exposed to other apps. */
    public static void doShare(Activity activity, ShareInfo info) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, info.title).putExtra(Intent.EXTRA_TEXT, info.content);
        activity.startActivity(Intent.createChooser(intent, info.title));
    }
}
