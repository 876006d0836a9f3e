/*
 * Carries every editable profile value as a public string field, next to what BaseRequest adds.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * Request of update_user_baseinfo; gender is MALE or FEMALE.
 */
public class EditUserBaseInfoRequest extends BaseRequest {
    public String nickName;
    public String birthday;
    public String mobile;
    public String address;
    public String cityId;
    public String gender;
}
