package com.jalsalia.vswlx.view.home.entity.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * 获取热门主题的请求实体类
 */
public class HotThemeRequest extends BaseRequest {
}
