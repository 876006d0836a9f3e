package com.jalsalia.vswlx.base.network;

import android.content.Intent;

import com.androidquery.callback.AjaxStatus;

public class NetworkResponseAnalysisUtil {

	/**
	 * 
	 * 公用base解析方法
	 * 
	 * @param response
	 * @param it
	 * @param status
	 */
	public static void analysisResponse(BaseResponse response, Intent it,
			AjaxStatus status) {
		switch (status.getCode()) {
		case -104:
			it.putExtra("message_code", 0);
			it.putExtra("message_content", "序列化异常");
			break;
		case -101:
			it.putExtra("message_code", 0);
			it.putExtra("message_content", "网络异常");
			break;
		case NetWorkConstans.VIPNetworkSuccess:
			if (response.code == NetWorkConstans.VIPNetworkSuccess) {
				it.putExtra("message_code", 1);
			} else {
				it.putExtra("message_code", 0);
				it.putExtra("message_content", response.msg);
			}

			break;
		default:
			it.putExtra("message_code", 0);
			it.putExtra("message_content", "未知错误");

		}

	}
}
