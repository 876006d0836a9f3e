/*
 * Extends the base request with one flag, isDest, which selects destinations or non-destinations.
 */
package com.jalsalia.vswlx.view.home.entity.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * 获取地点请求的实体类
 * 
 */
public class GetPlaceByFilterRequest extends BaseRequest {
    public int isDest; // 站内:0--非目的地,1--目的地
}
