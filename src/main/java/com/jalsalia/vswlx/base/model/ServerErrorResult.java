/*
 * An error code and message handed to businessFail. The code is one of the four constants, and it
 * is ERROR_OTHER when only a message is given.
 */
package com.jalsalia.vswlx.base.model;

public class ServerErrorResult {
	//在此方添加error code
	
	/**
	 * 从异常获得，选择
	 */
	public final static int ERROR_SERVER = 100;
	/**
	 * 从异常获得，操作失败
	 */
	public final static int ERROR_NETWORK = 101;
	/**
	 * 从返回的json获取
	 */
	public final static int ERROR_JSON = 102;
	/**
	 * 其他
	 */
	public final static int ERROR_OTHER = 103;
	
	public int code = ERROR_OTHER;
	public String errorStr = "未知错误";
	
	public ServerErrorResult(int code, String errorMessage){
		this.code = code;
		this.errorStr = errorMessage;
	}
	
	public ServerErrorResult(String errorMessage){
		this.code = ERROR_OTHER;
		this.errorStr = errorMessage;
	}
}
