package com.vip.sdk.api;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.Transformer;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the maker's SDK (com.vip.sdk): an AQuery callback that sends the given headers and fills T
 * from the JSON body with Gson (null when the body is not JSON of that shape).
 */
public class VipAjaxCallback<T> extends AjaxCallback<T> {

    private static final Gson GSON = new Gson();

    public VipAjaxCallback(Map<String, String> headers) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            header(e.getKey(), e.getValue());
        }
        transformer(new Transformer() {
            @Override
            public <R> R transform(String url, Class<R> type, String encoding, byte[] data, AjaxStatus status) {
                try {
                    return GSON.fromJson(new String(data, StandardCharsets.UTF_8), type);
                } catch (JsonParseException e) {
                    return null;
                }
            }
        });
    }
}
