/*
 * Copies fields from two server responses into a shared user-info cache bean.
 * parseUserPersonalInfo sets avatar and nickname, and parseUserBaseInfo then fills birthday,
 * phone, city, address and sex, setting the avatar only if it is still empty. Both return without
 * changes when the response data is null.
 */
package com.jalsalia.vswlx.view.mine.controller;

import android.text.TextUtils;

import com.jalsalia.vswlx.view.mine.model.Response.UserBaseInfoResponse;
import com.jalsalia.vswlx.view.mine.model.Response.UserPersonalInfoResponse;
import com.jalsalia.vswlx.view.mine.model.entity.UserPersonalInfoCacheBean;

public class UserPersonalInfoController {

    public static void parseUserPersonalInfo(UserPersonalInfoResponse userPersonalInfoResponse, UserPersonalInfoCacheBean info) {
        if (userPersonalInfoResponse.data == null) {
            return;
        }
        if (userPersonalInfoResponse.data.avatar != null) {
            if (!TextUtils.isEmpty(userPersonalInfoResponse.data.avatar.imageUrl)) {
                // The current time in milliseconds is appended as a query parameter, giving
                // "url?t=" plus that number, so each parse produces a new URL and a URL-keyed
                // image cache loads it fresh.
                info.headImgUrl = userPersonalInfoResponse.data.avatar.imageUrl + "?t=" + System.currentTimeMillis();
            }
        }

        UserPersonalInfoResponse.ProfileRespModel data = userPersonalInfoResponse.data.nickName;
        if (data != null) {
            // An empty or null nickname leaves any earlier value in the bean unchanged.
            if (!TextUtils.isEmpty(data.nickname))
                info.nickname = data.nickname;
        }
    }

    public static void parseUserBaseInfo(UserBaseInfoResponse baseInfo, UserPersonalInfoCacheBean info) {
        if (baseInfo.data == null) {
            return;
        }
        // Fills a given avatar only when the personal-info parse left it empty, so that value wins.
        if (TextUtils.isEmpty(info.headImgUrl) && !TextUtils.isEmpty(baseInfo.data.avatar)) {
            info.headImgUrl = baseInfo.data.avatar + "?t=" + System.currentTimeMillis();
        }
        // These four fields are copied even when null, overwriting earlier values in the bean.
        info.birthday = baseInfo.data.birthday;
        info.phonenumber = baseInfo.data.mobile;
        info.cityid = baseInfo.data.cityId;
        info.address = baseInfo.data.address;
        String sex = baseInfo.data.gender;
        // Only the exact string "FEMALE" maps to 女. Any other value, including null or "female",
        // maps to 男.
        if ("FEMALE".equals(sex)) {
            info.sex = "女";
        } else {
            info.sex = "男";
        }

    }
}
