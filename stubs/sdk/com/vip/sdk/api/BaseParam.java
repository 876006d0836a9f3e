package com.vip.sdk.api;

import com.vip.sdk.base.utils.BaseConfig;

/**
 * Stand-in for the maker's SDK (com.vip.sdk): the root of every request, with the fields all requests carry.
 */
public class BaseParam {

    public String userToken;
    public String apiKey = BaseConfig.API_KEY;
}
