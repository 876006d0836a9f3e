package com.vip.sdk.session.model.entity;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) session: the signed-in user with the token and secret of the requests.
 */
public class UserEntity {

    private final String mUserName;
    private final String mUserToken;
    private final String mUserSecret;

    public UserEntity(String userName, String userToken, String userSecret) {
        mUserName = userName;
        mUserToken = userToken;
        mUserSecret = userSecret;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserToken() {
        return mUserToken;
    }

    public String getUserSecret() {
        return mUserSecret;
    }
}
