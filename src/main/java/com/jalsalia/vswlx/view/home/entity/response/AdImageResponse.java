/*
 * Adds the list of ad entries to the base response; data stays null unless something fills it.
 */
package com.jalsalia.vswlx.view.home.entity.response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.home.entity.AdDot;

import java.util.List;

/**
 * 获取首页广告返回的实体类
 */
public class AdImageResponse extends BaseResponse {
    public List<AdDot> data;
}
