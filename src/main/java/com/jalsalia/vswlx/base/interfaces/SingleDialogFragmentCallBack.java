/*
 * Receives the single button click of a dialog, with a tag.
 */
package com.jalsalia.vswlx.base.interfaces;

/**
 * description:会用到的单选dialog
 */
public interface SingleDialogFragmentCallBack {
	
	public void onSingleBtnClick(String tag);
}
