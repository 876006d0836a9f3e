package com.vip.sdk.session.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vip.sdk.base.BaseApplication;
import com.vip.sdk.session.model.entity.UserEntity;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) session: keeps the signed-in user in the app's SharedPreferences.
 */
public class UserEntityKeeper {

    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences("session_user", Context.MODE_PRIVATE);
    }

    /** The stored user; when signed out, empty name, token and secret (never null). */
    public static UserEntity readAccessToken() {
        SharedPreferences p = prefs();
        return new UserEntity(p.getString("userName", ""), p.getString("userToken", ""), p.getString("userSecret", ""));
    }

    public static void writeAccessToken(UserEntity user) {
        prefs().edit().putString("userName", user.getUserName()).putString("userToken", user.getUserToken())
                .putString("userSecret", user.getUserSecret()).commit();
    }

    public static void clear() {
        prefs().edit().clear().commit();
    }
}
