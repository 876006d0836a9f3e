/*
 * Mirrors the base-info reply. data holds the user's profile values, all as strings.
 */
package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;

/**
 * Response of get_user_baseinfo.
 */
public class UserBaseInfoResponse extends BaseResponse {
    public BaseInfo data;

    public static class BaseInfo {
        public String avatar;
        public String birthday;
        public String mobile;
        public String cityId;
        public String address;
        /** MALE or FEMALE */
        public String gender;
    }
}
