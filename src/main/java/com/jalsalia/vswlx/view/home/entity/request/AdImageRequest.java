/*
 * Carries the parameters of the home page ad request, with fixed defaults for provider, warehouse
 * and app name.
 */
package com.jalsalia.vswlx.view.home.entity.request;

import com.jalsalia.vswlx.base.manager.PhoneInforManager;
import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * 获取首页广告请求的实体类
 */
public class AdImageRequest extends BaseRequest {
    public String bannerId = "";
    public String serviceProvider = "CUCC";
    public String zoneId = "";
    public String warehouse = "VIP_SH";
    public String appName = "vtrip_android";
    /**
     * Built once per instance from the display size; for example, a width of 1080 and a height of
     * 1920 give "1080x1920".
     */
    public String resolution = PhoneInforManager.getDisplayWidth() + "x" + PhoneInforManager.getDisplayHeight();
}
