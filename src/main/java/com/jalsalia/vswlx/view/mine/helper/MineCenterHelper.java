/*
 * Holds one static helper that masks user names for display.
 */
package com.jalsalia.vswlx.view.mine.helper;

import android.text.TextUtils;

/**
 * Helpers of the mine centre.
 */
public class MineCenterHelper {

    /**
     * Masks the middle of a user name, or of the part before '@' of an e-mail address, keeping a
     * third at each end: "13812345678" gives "138****678", "abcdef@x.com" gives "ab****ef@x.com".
     */
    public static String getUserNameEncrypt(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // An '@' at index 0 counts as no address part, so the whole string is masked as a name.
        int at = name.indexOf('@');
        String head = at > 0 ? name.substring(0, at) : name;
        // A head under three characters keeps nothing at either end: "ab" gives "****".
        int keep = head.length() / 3;
        return head.substring(0, keep) + "****" + head.substring(head.length() - keep) + (at > 0 ? name.substring(at) : "");
    }
}
