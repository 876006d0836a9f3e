/*
 * Plain serializable result shape: an integer code and a message text, defaulting to zero and
 * empty.
 */
package com.jalsalia.vswlx.base.network;

import java.io.Serializable;

public class BaseResponse implements Serializable {

	private static final long serialVersionUID = -7521273711733598835L;
	public int code = 0;//接口返回code
	public String	msg = "";//提示文字
 
}
