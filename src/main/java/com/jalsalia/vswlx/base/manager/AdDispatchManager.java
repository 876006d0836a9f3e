/*
 * Routes banner and link clicks to screens. dispatchAd reads a jump type from goMethod and opens a
 * web page, a product detail or a list route; list routes are '#'-separated strings that
 * dealWithList parses. analyzeUrlJump instead looks for a known m= key in the URL and, for product
 * or brand keys with a matching id parameter, opens a detail or brand list page and reports
 * whether it jumped. The private helpers getJumpInfo and packageUrl turn an id#type string into an
 * id and a type word, and append device, user and app query parameters to a URL.
 */
package com.jalsalia.vswlx.base.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vip.sdk.base.utils.DeviceUuidFactory;
import com.vip.sdk.statistics.config.CpConfig;
import com.jalsalia.vswlx.base.AdWebViewActivity;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.utils.DeviceUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.utils.UrlAnalyzeUtil;
import com.jalsalia.vswlx.base.utils.Utils;
import com.jalsalia.vswlx.view.detail.manager.TravelDetailController;
import com.jalsalia.vswlx.view.home.activity.HomePageActivity;
import com.jalsalia.vswlx.view.home.entity.AdDot;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.list.manager.TravelListController;

import java.util.HashMap;
import java.util.Map;

/**
 * Banner 的各种跳转
 *
 */
public class AdDispatchManager {

    public static void dispatchAd(Context activity, String goMethod, String url) {
        dispatchAd(activity, goMethod, url, null);
    }

    /**
     * An empty or null url returns at once, so no screen opens whatever goMethod says.
     */
    public static void dispatchAd(Context activity, String goMethod, String url, AdDot model) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Defaults to 2, so a null or non-numeric goMethod such as "abc" falls back to opening the
        // url in the web view.
        int jumpType = 2;
        try {
            jumpType = Integer.parseInt(goMethod);
        } catch (Exception e) {
        }
        // Types 2 and 11 share the web view path; a type other than 2, 4, 7 or 11 opens nothing.
        switch (jumpType) {
            case 2:// web本地url
            case 11:
                goAdWebView(activity, url);
                break;
            case 4:// 直接商品url
                TravelDetailController.goToProductDetail(activity, url);
                break;
            case 7:// 跳转到商品列表
                dealWithList(activity, url);
                break;
        }
    }

    // 内嵌广告位跳转
    static void goAdWebView(Context activity, String url) {
        // Only a string that Utils.isURL accepts is loaded; otherwise the click is dropped without
        // notice.
        if (Utils.isURL(url)) {
            Intent intent = new Intent(activity, AdWebViewActivity.class);
            intent.putExtra("url", url);
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }

    // 商品列表的跳转
    static void dealWithList(Context activity, String url) {
        // The url is a route such as "zt#qinzi". The first part picks the home page, a subject
        // list or a city list, and the second part carries the subject or city code. An unknown
        // first part opens nothing, and zt or rm without a second part also does nothing.
        String[] list = url.split("#");
        if (list != null && list.length > 0) {
            String title = list[0];
            if (title.equalsIgnoreCase("zy")) {// 跳到首页
                activity.startActivity(new Intent(activity, HomePageActivity.class));
            } else if (title.equalsIgnoreCase("zt")) {
                if (list.length > 1) {
                    String ztParam = list[1];
                    String ztName = "";
                    // Example: "zt#qinzi" opens the subject list with 亲子; an unknown subject still
                    // opens the list, with an empty name.
                    if (ztParam.equalsIgnoreCase("qinzi")) {
                        ztName = "亲子";
                    } else if (ztParam.equalsIgnoreCase("guimi")) {
                        ztName = "闺蜜";
                    } else if (ztParam.equalsIgnoreCase("fumu")) {
                        ztName = "父母";
                    } else if (ztParam.equalsIgnoreCase("qinglv")) {
                        ztName = "情侣";
                    }
                    TravelListController.gotoTravelListPageBySubject(activity, ztName);
                }
            } else if (title.equalsIgnoreCase("rm")) {
                if (list.length > 1) {
                    String cityCode = list[1];
                    String cityName = "";
                    // A city code that PlaceNameManager does not find still opens the destination
                    // list, with an empty name and the raw code.
                    PlaceName place = PlaceNameManager.getInstance().getPlaceByCode(cityCode);
                    if (place != null) {
                        cityName = place.name;
                    }
                    TravelListController.goToTravelListPageByDestion(activity, cityName, cityCode);
                }
            }
        }
    }

    /**
     * 数据格式 id#类型：
     * zx 资讯 (article)
     * cp 评测 (evaluate)
     * ww 问卷 (question)
     * 其他 (announcement)
     */
    private static String[] getJumpInfo(String info) {
        // Example: "12#cp" gives {"12", "evaluate"}. Any type other than zx, cp or ww becomes
        // announcement, and input without '#' or with nothing after it, such as "12#", returns
        // null.
        if (!TextUtils.isEmpty(info) && info.contains("#")) {
            String[] splitResult = info.split("#");
            if (splitResult.length >= 2) {
                String[] infoArray = new String[2];
                infoArray[0] = splitResult[0];
                if ("zx".equals(splitResult[1])) {
                    infoArray[1] = "article";
                } else if ("cp".equals(splitResult[1])) {
                    infoArray[1] = "evaluate";
                } else if ("ww".equals(splitResult[1])) {
                    infoArray[1] = "question";
                } else {
                    infoArray[1] = "announcement";
                }
                return infoArray;
            }
        }
        return null;
    }

    private static String packageUrl(String url) {
        // Every parameter is appended with a leading '&', so the url should already contain a '?'.
        // Values come from the screen size, the app version, CpConfig fields and a device id.
        StringBuilder builder = new StringBuilder(url);
        builder.append("&width=" + DeviceUtil.getScreenWidth());
        builder.append("&height=" + DeviceUtil.getScreenHeight());
        builder.append("&client=android");
        builder.append("&app_version=" + Utils.getVersionName(TravelBaseApplication.getAppContext()));
        builder.append("&area_id=" + CpConfig.location);
        builder.append("&vipruid=" + CpConfig.vipruid);
        builder.append("&mars_cid=" + new DeviceUuidFactory(TravelBaseApplication.getAppContext()).getDeviceUuid());
        builder.append("&app_name=vtrip_android");
        builder.append("&idfv=");
        builder.append("&source=app");
        builder.append("&user_id=" + CpConfig.vipruid);
        builder.append("&mobile_platform=3");
        builder.append("&mobile_channel=" + CpConfig.campain_id);
        return builder.toString();
    }

    /**
     * 分析跳转地址
     * 
     * @return true (跳转完成)，false (未跳转)
     * 
     */
    public static boolean analyzeUrlJump(Context context, String url) {
        boolean jumped = false;
        if (!StringUtil.isEmpty(url)) {
            String product_id = "product_id";// 产品ID
            String brand_id = "brand_id";// 品牌ID

            Map<String, String> paramListRequest = new HashMap<String, String>();

            // An empty first key means none of the known m= values appear, so the url is not
            // parsed and false is returned.
            String urlFirstKey = getUrlFirstKey(url);
            if (!StringUtil.isEmpty(urlFirstKey)) {
                paramListRequest = UrlAnalyzeUtil.getParamKeyValueMap(url);

                // Only product and brand keys act, and each needs its id parameter. For example,
                // when the parsed map holds product_id 88, a m=product url opens detail 88, while
                // m=home or m=webview urls return false.
                if (urlFirstKey.equalsIgnoreCase("m=product") && paramListRequest.containsKey(product_id)) { // 产品详情参数跳转详情页面
                    TravelDetailController.goToProductDetail(context, paramListRequest.get(product_id));
                    jumped = true;
                } else if (urlFirstKey.equalsIgnoreCase("m=brand") && paramListRequest.containsKey(brand_id)) { // 按品牌ID跳转列表
                    TravelListController.goToTravelListPageByRouteType(context, paramListRequest.get(brand_id));
                    jumped = true;
                }

            }

        }
        return jumped;
    }

    /**
     * 获取 dispatch_url 的第一个参数 m=home 首页 m=special 优惠券 m=goods 爆款
     * m=brand 按品牌分类返回产品列表 m=product 产品详情 m=webview 网页
     */
    private static String getUrlFirstKey(String url) {
        // Checks run in a fixed order on substring matches, so a url containing both m=home and
        // m=product yields m=home, and analyzeUrlJump then does not jump.
        String result = "";
        if (url.contains("m=home")) { // 首页
            result = "m=home";
        } else if (url.contains("m=special")) { // 优惠券
            result = "m=special";
        } else if (url.contains("m=goods")) { // 爆款
            result = "m=goods";
        } else if (url.contains("m=brand")) { // 按品牌分类返回产品列表
            result = "m=brand";
        } else if (url.contains("m=product")) { // 产品详情
            result = "m=product";
        } else if (url.contains("m=webview")) { // 网页
            result = "m=webview";
        }
        return result;
    }
}
