/*
 * Parses the JSON text once into a tree, then maps each top-level element to the requested class
 * with a fresh Gson instance.
 */
package com.jalsalia.vswlx.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns JSON text into model objects with Gson.
 */
public class JsonUtils {

    /**
     * A JSON array gives one object per element, a single JSON object a list of one.
     */
    public static <T> List<T> parseJson2List(String json, Class<T> clazz) {
        Gson gson = new Gson();
        JsonElement root = JsonParser.parseString(json);
        List<T> list = new ArrayList<T>();
        // Wrapping a non-array root in a one-element list lets one loop handle both shapes; an
        // array of two objects yields a list of two.
        for (JsonElement element : root.isJsonArray() ? root.getAsJsonArray() : Collections.singletonList(root)) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
