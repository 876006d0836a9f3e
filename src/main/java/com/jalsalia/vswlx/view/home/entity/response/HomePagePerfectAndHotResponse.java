/*
 * Wraps the home page payload in one nested object that holds three lists: ad entries and two
 * product lists.
 */
package com.jalsalia.vswlx.view.home.entity.response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.home.entity.AdDot;
import com.jalsalia.vswlx.view.list.model.Product;

import java.util.List;

/**
 * 首页请求返回的实体类1
 * 
 */
public class HomePagePerfectAndHotResponse extends BaseResponse {

    public HomeData data;


    /**
     * Declared static, so it can be created without an enclosing response instance.
     */
    public static class HomeData {
        public List<AdDot> hotDestionList;  // 广告
        public List<Product> hotProductList;  // 热销目的地
        public List<Product> perfectProductList; // 甄选精品
    }
}
