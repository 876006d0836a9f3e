package com.vip.sdk.session.control.callback;

import com.vip.sdk.session.model.entity.UserEntity;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) session: told the user once a sign-in started by Session.startNormalLogin succeeds.
 */
public interface SessionCallback {

    void callback(UserEntity userEntity);
}
