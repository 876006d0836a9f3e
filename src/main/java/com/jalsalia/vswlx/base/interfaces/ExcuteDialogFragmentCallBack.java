/*
 * Receives left and right button clicks, each with a tag string.
 */
package com.jalsalia.vswlx.base.interfaces;

public interface ExcuteDialogFragmentCallBack {
	
	public void onLeftBtnClick(String tag);

	public void onRightBtnClick(String tag);
}
