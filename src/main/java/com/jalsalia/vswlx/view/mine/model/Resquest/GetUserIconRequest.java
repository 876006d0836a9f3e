/*
 * Adds the wanted avatar width and height, as plain ints, to BaseRequest.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * Request of get_personality_data and upload_user_avatar: the avatar size wanted.
 */
public class GetUserIconRequest extends BaseRequest {
    public int width;
    public int height;
}
