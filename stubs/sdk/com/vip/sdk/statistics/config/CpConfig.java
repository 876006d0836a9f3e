package com.vip.sdk.statistics.config;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) statistics: the name prefixes and ids the statistics carry.
 */
public class CpConfig {

    public static String page_prefix = "page_";
    public static String event_prefix = "event_";
    public static String location = "";
    public static String vipruid = "";
    public static String campain_id = "";
}
