/*
 * Translates an AjaxStatus and a parsed BaseResponse into result extras on an Intent. message_code
 * is 1 for success and 0 otherwise, and message_content carries the reason. Success needs both the
 * HTTP status and the response's own code to equal 200. Any other status yields a fixed error
 * text.
 */
package com.jalsalia.vswlx.base.network;

import android.content.Intent;

import com.androidquery.callback.AjaxStatus;

public class NetworkResponseAnalysisUtil {

	/**
	 * 
	 * 公用base解析方法
	 * 
	 * @param response
	 * @param intent
	 * @param status
	 */
	public static void analysisResponse(BaseResponse response, Intent intent,
			AjaxStatus status) {
		switch (status.getCode()) {
		case -104:
			intent.putExtra("message_code", 0);
			intent.putExtra("message_content", "序列化异常");
			break;
		case AjaxStatus.NETWORK_ERROR:
			intent.putExtra("message_code", 0);
			intent.putExtra("message_content", "网络异常");
			break;
		case NetWorkConstans.VIPNetworkSuccess:
			// response is read only in this branch, so it must be non-null whenever the HTTP
			// status is 200.
			if (response.code == NetWorkConstans.VIPNetworkSuccess) {
				intent.putExtra("message_code", 1);
			} else {
				intent.putExtra("message_code", 0);
				intent.putExtra("message_content", response.msg);
			}

			break;
		default:
			intent.putExtra("message_code", 0);
			intent.putExtra("message_content", "未知错误");

		}

	}
}
