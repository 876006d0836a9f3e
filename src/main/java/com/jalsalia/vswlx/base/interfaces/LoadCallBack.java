package com.jalsalia.vswlx.base.interfaces;

/**
 * 功能：</br>
 * 监听UI数据加载的回调LoadCallBack.java</br>
 */
public interface LoadCallBack {

	/**
	 * 开始加载请求
	 */
	void onLoadingStart();

	/**
	 * 请求结束
	 */
	void onLoadingFinish();

	/**
	 * 请求错误</br>
	 * errorType:错误种类
	 * errorMsg：错误信息
	 */
	void onLoadFail(int errorType, String errorMsg);
}
