package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;

/**
 * Response of update_personality_nickname; only code and msg are read.
 */
public class UserNickNameInforResponse extends BaseResponse {
}
