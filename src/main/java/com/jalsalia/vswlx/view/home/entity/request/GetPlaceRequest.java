package com.jalsalia.vswlx.view.home.entity.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * 获取地点请求的实体类
 *
 */
public class GetPlaceRequest extends BaseRequest {
}
