/*
 * Adds the single nickname field to BaseRequest, although the class sits in the entity package.
 */
package com.jalsalia.vswlx.view.mine.model.entity;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * Request of update_personality_nickname: the new nickname.
 */
public class EditUserNickNameRequest extends BaseRequest {
    public String nickname;
}
