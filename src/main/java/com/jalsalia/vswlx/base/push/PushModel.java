/*
 * Plain data holder for one push message, filled from push server JSON through JsonUtils; its
 * field names follow that JSON. The strings in nested Value default to empty.
 */
package com.jalsalia.vswlx.base.push;

public class PushModel {
	public String showTime;
	public String bg_pic;
	public String title_color;
	public String title;
	public String push_id;
	public String app_name;
	public String custom_property;
	public String msg_type;
	public String expiredTime;
	public String content_color;
	public String content;
	public String bg_color;
	public String group_id;

	public static class Property {
		public int type;
		public Value value;

	}

	public static class Value {
		public String id = "";
		public String type = "";
		public String url = "";

	}
}
