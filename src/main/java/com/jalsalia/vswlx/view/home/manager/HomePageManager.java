/*
 * Keeps the home page's network data in one shared instance: two ad image lists and the home list
 * data. Each request method builds its request, adds the user token and secret when a token
 * exists, and sends it with AQuery. Its callback stores the result and sends a local broadcast
 * with the caller's action, message_content "0" on success or "1" on failure, and message_code 1.
 * Hot-destination ads and home data come from separate requests; createHotDestion runs after
 * either one succeeds and copies the ads into an empty or missing hotDestionList, so the merge
 * happens whichever response arrives last.
 */
package com.jalsalia.vswlx.view.home.manager;

import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.vip.sdk.api.ParametersUtils;
import com.vip.sdk.api.VipAjaxCallback;
import com.vip.sdk.base.LocalBroadcasts;
import com.vip.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.base.network.NetWorkConstans;
import com.jalsalia.vswlx.view.home.entity.AdDot;
import com.jalsalia.vswlx.view.home.entity.request.AdImageRequest;
import com.jalsalia.vswlx.view.home.entity.request.HomePagePerfectAndHotRequest;
import com.jalsalia.vswlx.view.home.entity.response.AdImageResponse;
import com.jalsalia.vswlx.view.home.entity.response.HomePagePerfectAndHotResponse;

import java.util.ArrayList;

/**
 * 首页数据管理类
 */
public class HomePageManager {


    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static HomePageManager managerInstance;
    private ArrayList<AdDot> adImageList = new ArrayList<>(); //广告图片列表
    private ArrayList<AdDot> hotDestionAdImageList = new ArrayList<>(); //热门目的地广告图片列表
    /**
     * Starts as an empty HomeData and is only replaced by non-null response data, so getmHomeData
     * never returns null.
     */
    private HomePagePerfectAndHotResponse.HomeData mHomeData = new HomePagePerfectAndHotResponse.HomeData(); //首页的列表数据和热券数据
    private boolean mIsRequestCompletePerfectAndHot = false;  //首页的列表数据和热券数据是否请求完成
    /**
     * One AQuery on the application context is shared by all three requests.
     */
    private AQuery mAquery = new AQuery(com.jalsalia.vswlx.base.TravelBaseApplication.getAppContext());

    private HomePageManager() {
    }

    public static HomePageManager getInstance() {
        // The unlocked first check avoids locking on every call; the second check inside the lock
        // stops two threads that both saw null from creating two instances.
        if (managerInstance == null) {
            synchronized (HomePageManager.class) {
                if (managerInstance == null) {
                    managerInstance = new HomePageManager();
                }
            }
        }
        return managerInstance;
    }

    /**
     * 获取广告图片数据
     */
    public void requestAdImageData(final String action, String zoneId) {
        AdImageRequest request = new AdImageRequest();
        // Token and secret are added only when the stored token is non-empty; otherwise the
        // request is sent without them.
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        request.zoneId = zoneId;
        ParametersUtils reqUtils = new ParametersUtils(request);
        String url = reqUtils
                .getReqURL("https://api.travel.example/neptune/brand/ad");
        VipAjaxCallback<AdImageResponse> callback = new VipAjaxCallback<AdImageResponse>(reqUtils.getHeaderMap()) {
            @Override
            public void callback(String url, AdImageResponse object, AjaxStatus status) {
                // The base callback runs first; a broadcast is then sent on success and failure
                // alike, so listeners always learn that the request ended.
                super.callback(url, object, status);
                Intent intent = new Intent(action);
                if (object != null && object.code == NetWorkConstans.VIPNetworkSuccess && object.data != null) {
                    // Cleared and refilled in place, so a list reference obtained earlier from
                    // getAdImageList sees the new ads.
                    adImageList.clear();
                    adImageList.addAll(object.data);
                    // Listeners tell success from failure by message_content: "0" here, "1" in the
                    // other branch.
                    intent.putExtra("message_content", "0");
                } else {
                    intent.putExtra("message_content", "1");
                }
                intent.putExtra("message_code", 1);
                LocalBroadcasts.sendLocalBroadcast(intent);
            }
        };
        mAquery.ajax(url, AdImageResponse.class, callback);
    }

    /**
     * 首页请求所有相关的数据（列表数据和热券数据）
     */
    public void requestPerfectAndHotData(final String action) {
        // Reset before sending so the flag reads false while this request is in flight; the
        // callback sets it to true even when the response fails.
        mIsRequestCompletePerfectAndHot = false;
        HomePagePerfectAndHotRequest request = new HomePagePerfectAndHotRequest();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        ParametersUtils reqUtils = new ParametersUtils(request);

        String url = reqUtils
                .getReqURL("https://api.travel.example/trip/index/data/v1");
        VipAjaxCallback<HomePagePerfectAndHotResponse> callback = new VipAjaxCallback<HomePagePerfectAndHotResponse>(reqUtils.getHeaderMap()) {
            @Override
            public void callback(String url, HomePagePerfectAndHotResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                mIsRequestCompletePerfectAndHot = true;
                Intent intent = new Intent(action);
                if (object != null && object.code == NetWorkConstans.VIPNetworkSuccess && object.data != null) {
                    // Replaces the whole HomeData object, so references taken earlier from
                    // getmHomeData keep the old data; the merge that follows fills its
                    // hotDestionList from cached ads if that list came back missing or empty.
                    mHomeData = object.data;
                    createHotDestion();
                    intent.putExtra("message_content", "0");
                } else {
                    intent.putExtra("message_content", "1");
                }
                intent.putExtra("message_code", 1);
                LocalBroadcasts.sendLocalBroadcast(intent);
            }
        };
        mAquery.ajax(url, HomePagePerfectAndHotResponse.class, callback);
    }


    /**
     * 获取热门目的地广告图片数据
     */
    public void requestHotDestionAdImageData(final String action, String zoneid) {
        AdImageRequest request = new AdImageRequest();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        request.zoneId = zoneid;
        ParametersUtils reqUtils = new ParametersUtils(request);
        String url = reqUtils
                .getReqURL("https://api.travel.example/neptune/brand/ad");
        VipAjaxCallback<AdImageResponse> callback = new VipAjaxCallback<AdImageResponse>(reqUtils.getHeaderMap()) {
            @Override
            public void callback(String url, AdImageResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                Intent intent = new Intent(action);
                if (object != null && object.code == NetWorkConstans.VIPNetworkSuccess && object.data != null) {
                    // Same in-place refresh as the ad list; the merge below then fills the home
                    // data if it has already loaded.
                    hotDestionAdImageList.clear();
                    hotDestionAdImageList.addAll(object.data);
                    intent.putExtra("message_content", "0");
                    createHotDestion();
                } else {
                    intent.putExtra("message_content", "1");
                }
                intent.putExtra("message_code", 1);
                LocalBroadcasts.sendLocalBroadcast(intent);
            }
        };
        mAquery.ajax(url, AdImageResponse.class, callback);
    }


    /**
     * 整合热门目的地广告图片数据和热门目的地列表数据
     */
    synchronized void createHotDestion() {
        // Nothing is merged while no hot-destination ads are cached; a later ad response calls
        // this again.
        if (mHomeData != null && hotDestionAdImageList != null && hotDestionAdImageList.size() > 0) {
            if (mHomeData.hotDestionList == null) {
                mHomeData.hotDestionList = new ArrayList<AdDot>();
                mHomeData.hotDestionList.addAll(hotDestionAdImageList);
            } else if (mHomeData.hotDestionList.size() == 0) {
                mHomeData.hotDestionList.addAll(hotDestionAdImageList);
            }
        }
    }

    /**
     * Returns the live list, not a copy; it stays empty until the first successful ad response.
     */
    public ArrayList<AdDot> getAdImageList() {
        return adImageList;
    }

    public ArrayList<AdDot> getHotDestionAdImageList() {
        return hotDestionAdImageList;
    }

    /**
     * Returns the current HomeData, which becomes a new object after each successful home data
     * response.
     */
    public HomePagePerfectAndHotResponse.HomeData getmHomeData() {
        return mHomeData;
    }
}
