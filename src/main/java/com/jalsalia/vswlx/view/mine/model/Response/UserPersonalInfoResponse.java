/*
 * Mirrors a nested reply body. A reader goes through data.avatar.imageUrl for the picture and
 * data.nickName.nickname for the name, each wrapped in its own object.
 */
package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;

/**
 * Response of get_personality_data: the avatar and the nickname.
 */
public class UserPersonalInfoResponse extends BaseResponse {
    public PersonalInfo data;

    public static class PersonalInfo {
        public Avatar avatar;
        public ProfileRespModel nickName;
    }

    public static class Avatar {
        public String imageUrl;
    }

    public static class ProfileRespModel {
        public String nickname;
    }
}
