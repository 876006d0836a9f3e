/*
 * Plain public-field holder for the values of a push device registration.
 */
package com.jalsalia.vswlx.base.push;

public class PushRegisterModel {
	public String app_name;
	public String user_id;
	public String warehouse;
	public String app_version;
	public String device_token;
	public String status;

	public String getReqUrl(String rooturl) {
		return "";
	}
}
