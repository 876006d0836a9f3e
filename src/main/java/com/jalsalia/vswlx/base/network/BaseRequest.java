package com.jalsalia.vswlx.base.network;

import com.vip.sdk.api.BaseParam;
import com.vip.sdk.base.utils.VipAPISecret;
import com.jalsalia.vswlx.base.utils.DateUtil;

/**
 * Title：所有接口的根request，包括userSecret,timestamp字段
 */
public class BaseRequest extends BaseParam {

	/**
	 * @Fields userSecret用户userSecret 敏感字段注解
	 */
	@VipAPISecret
	public String userSecret;
	/**
	 * @Fields timestamp (必填)时间戳，即每次请求时的时间(Unix时间,从1970年1月1日
	 *         00:00:00到现在的秒数。例如1376638492)
	 */
	public long timestamp = DateUtil.getExactlyCurrentTime()/1000;
	 
}
