package com.jalsalia.vswlx.view.home.entity.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * 首页请求的实体类
 * 
 */
public class HomePagePerfectAndHotRequest extends BaseRequest {

}
