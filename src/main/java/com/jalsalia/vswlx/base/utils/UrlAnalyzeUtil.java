/*
 * Splits a URL's query text into a map in one pass, with no validation.
 */
package com.jalsalia.vswlx.base.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query parameters of a URL.
 */
public class UrlAnalyzeUtil {

    /**
     * The key=value pairs after the first '?' (the whole text when there is none), split on '&';
     * a pair without '=' maps to "". Values are returned as written, not decoded.
     */
    public static Map<String, String> getParamKeyValueMap(String url) {
        Map<String, String> map = new HashMap<String, String>();
        // indexOf gives -1 when there is no '?', so substring(0) keeps the whole text; a '#' tail
        // is not removed and stays in the last value.
        String query = url.substring(url.indexOf('?') + 1);
        for (String pair : query.split("&")) {
            if (pair.length() > 0) {
                int eq = pair.indexOf('=');
                // Splits on the first '=' only, so "k=a=b" maps k to "a=b"; a repeated key keeps
                // its last value, as "x=1&x=2" gives x=2.
                map.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        return map;
    }
}
