package com.vip.sdk.base.utils;

/**
 * Stand-in for the maker's SDK (com.vip.sdk): the API key and secret the requests are made and signed with.
 */
public class BaseConfig {

    public static String API_KEY = "YOUR_PRODUCTION_API_KEY";
    public static String API_SECRET = "YOUR_PRODUCTION_API_SECRET";
}
