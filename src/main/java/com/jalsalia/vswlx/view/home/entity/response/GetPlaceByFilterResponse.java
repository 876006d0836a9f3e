/*
 * Adds the list of places returned for a filtered place request to the base response.
 */
package com.jalsalia.vswlx.view.home.entity.response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.home.entity.PlaceName;

import java.util.List;

/**
 * 获取地点返回的实体类
 * 
 */
public class GetPlaceByFilterResponse extends BaseResponse {
    public List<PlaceName> data;
}
