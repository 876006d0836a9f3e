/*
 * Null-tolerant text checks; none of them throws on null.
 */
package com.jalsalia.vswlx.base.utils;

import android.util.Patterns;

/**
 * String checks used across the app.
 */
public class StringUtil {

    /**
     * True for null, "" or text of only whitespace.
     */
    public static boolean isEmpty(String str) {
        // trim drops every leading and trailing char up to the space character, so text such as a
        // tab and a newline counts as empty too.
        return str == null || str.trim().length() == 0;
    }

    /**
     * True for null or "" (whitespace counts as text).
     */
    public static boolean emptyOrNull(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isValidEmail(String str) {
        return str != null && Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneNumber(String str) {
        // matches needs the whole string to fit, so a leading country code, a space or a twelfth
        // digit makes the check fail.
        return str != null && str.matches("1[3-9]\\d{9}");
    }
}
