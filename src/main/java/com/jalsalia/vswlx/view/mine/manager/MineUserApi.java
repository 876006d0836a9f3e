/*
 * Static accessors that return fixed endpoint URLs for the user profile calls. The two read
 * endpoints get a query string appended by their callers. The update and avatar-upload endpoints
 * receive a posted parameter map instead.
 */
package com.jalsalia.vswlx.view.mine.manager;

public class MineUserApi {

    public static String getUserBaseInfo() {
        return "https://api.example/neptune/user/get_user_baseinfo/v1";
    }

    public static String getPersonalInfo() {
        return "https://api.example/neptune/user/get_personality_data/v1";
    }

    public static String editUserNickName() {
        return "https://api.example/neptune/user/update_personality_nickname/v1";
    }

    public static String uploadUserHeadImg() {
        return "https://api.example/neptune/user/upload_user_avatar/v1";
    }

    public static String editUserBaseInfo() {
        return "https://api.example/neptune/user/update_user_baseinfo/v1";
    }


}
