package com.vip.sdk.session.control;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) session: the local broadcast actions of sign-in and sign-out.
 */
public class SessionActionConstants {

    public static final String SESSION_LOGIN_SUCCESS = "session.LOGIN_SUCCESS";
    public static final String SESSION_LOGOUT = "session.LOGOUT";
    public static final String SESSION_REGISTER_SUCCESS = "session.REGISTER_SUCCESS";
    public static final String SESSION_OTHER_LOGIN_SUCCESS = "session.OTHER_LOGIN_SUCCESS";
    public static final String SESSION_WEIBO_LOGIN_SUCCESS = "session.WEIBO_LOGIN_SUCCESS";
    public static final String SESSION_WEIXIN_LOGIN_SUCCESS = "session.WEIXIN_LOGIN_SUCCESS";
}
