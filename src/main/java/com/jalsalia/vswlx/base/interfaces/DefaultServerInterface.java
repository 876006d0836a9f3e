/*
 * Tracks a server call's outcome in two public flags: businessStart clears both, businessSuccess
 * sets both true, and businessFail marks finished but not successful, ignoring its error data.
 */
package com.jalsalia.vswlx.base.interfaces;

import com.jalsalia.vswlx.base.model.ServerErrorResult;

/**
 * description:默认调用的serverinterface实现
 */
public class DefaultServerInterface implements BaseServerInterface {
	public boolean isFinish = false;
	public boolean isSuccess = false;

	@Override
	public void businessStart() {
		isFinish = false;
		isSuccess = false;
	}

	@Override
	public void businessSuccess() {
		isFinish = true;
		isSuccess=true;
	}

	@Override
	public void businessFail(ServerErrorResult data) {
		isFinish = true;
		isSuccess=false;
	}
}
