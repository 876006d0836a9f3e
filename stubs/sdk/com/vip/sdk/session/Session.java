package com.vip.sdk.session;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vip.sdk.base.LocalBroadcasts;
import com.vip.sdk.base.utils.ToastUtils;
import com.vip.sdk.custom.DefaultSessionSupport;
import com.vip.sdk.session.common.utils.UserEntityKeeper;
import com.vip.sdk.session.control.SessionActionConstants;
import com.vip.sdk.session.control.callback.SessionCallback;
import com.vip.sdk.session.control.flow.SessionFlow;
import com.vip.sdk.session.model.entity.UserEntity;

import java.util.UUID;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) session: sign-in state on the device. The sign-in service is not
 * rebuilt: a user name and password sign that user in with a token made on the device.
 */
public class Session {

    private static SessionFlow sFlow;
    private static DefaultSessionSupport sSupport = new DefaultSessionSupport();
    private static SessionCallback sCallback;

    public static void setSessionFlow(SessionFlow flow) {
        sFlow = flow;
    }

    public static void setSessionSupport(DefaultSessionSupport support) {
        sSupport = support;
    }

    public static boolean isLogin() {
        return UserEntityKeeper.readAccessToken().getUserToken().length() != 0;
    }

    /** The signed-in user, null when signed out. */
    public static UserEntity getUserEntity() {
        return isLogin() ? UserEntityKeeper.readAccessToken() : null;
    }

    public static void startNormalLogin(Activity activity, SessionCallback callback) {
        sCallback = callback;
        sFlow.enterNormalLogin(activity);
    }

    public static void startRegister(Context context) {
        sFlow.enterRegister(context);
    }

    public static void startFindPassword(Context context) {
        sFlow.enterFindPassword(context);
    }

    /**
     * Signs userName in and sends action (login or register success), then tells the pending callback.
     * An empty name or password is refused with a toast.
     */
    public static void signIn(Context context, String userName, String password, String action) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入用户名和密码");
            return;
        }
        sSupport.showProgress(context);
        // one token per user name, so the servers know the user again; a new secret per sign-in
        String token = UUID.nameUUIDFromBytes(userName.getBytes()).toString();
        UserEntityKeeper.writeAccessToken(new UserEntity(userName, token, UUID.randomUUID().toString()));
        sSupport.hideProgress(context);
        LocalBroadcasts.sendLocalBroadcast(action);
        if (sCallback != null) {
            sCallback.callback(getUserEntity());
            sCallback = null;
        }
    }

    public static void logout() {
        UserEntityKeeper.clear();
        LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_LOGOUT);
    }
}
