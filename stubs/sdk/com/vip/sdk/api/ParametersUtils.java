package com.vip.sdk.api;

import android.net.Uri;

import com.vip.sdk.base.utils.BaseConfig;
import com.vip.sdk.base.utils.VipAPISecret;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the maker's SDK (com.vip.sdk): turns a request (its public fields, inherited ones too) or a
 * parameter map into a URL-encoded query, and signs it with the API secret and the secret fields in a header.
 */
public class ParametersUtils {

    private final Map<String, String> mParams = new TreeMap<String, String>();
    private final Map<String, String> mSecrets = new TreeMap<String, String>();

    public ParametersUtils(Object request) {
        for (Field f : request.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                put(f.isAnnotationPresent(VipAPISecret.class) ? mSecrets : mParams, f.getName(), f.get(request));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public ParametersUtils(HashMap<String, String> params, HashMap<String, String> sign) {
        for (Map.Entry<String, String> e : params.entrySet()) put(mParams, e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : sign.entrySet()) put(mSecrets, e.getKey(), e.getValue());
    }

    private static void put(Map<String, String> map, String key, Object value) {
        if (value != null) map.put(key, String.valueOf(value));
    }

    public static void setAPIKey(String key) {
        BaseConfig.API_KEY = key;
    }

    public static void setAPISecret(String secret) {
        BaseConfig.API_SECRET = secret;
    }

    /** The query parameters, for a POST body. */
    public Map<String, String> getReqMap() {
        return new HashMap<String, String>(mParams);
    }

    /** "?k=v&..." to append to a URL (empty when there are no parameters). */
    public String getReqURL() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : mParams.entrySet()) {
            sb.append(sb.length() == 0 ? '?' : '&').append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue()));
        }
        return sb.toString();
    }

    public String getReqURL(String url) {
        return url + getReqURL();
    }

    /** The signature header: SHA-1 of the API secret, the query and the secret values. */
    public Map<String, String> getHeaderMap() {
        StringBuilder text = new StringBuilder(BaseConfig.API_SECRET).append(getReqURL());
        for (String secret : mSecrets.values()) text.append(secret);
        Map<String, String> headers = new HashMap<String, String>();
        try {
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes("UTF-8"));
            headers.put("Authorization", "OAuth api_sign=" + String.format("%040x", new BigInteger(1, sha)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return headers;
    }
}
