package com.jalsalia.vswlx.base.interfaces;

import android.view.View;

/**
 * Supplies a fragment's content view, looked up by the fragment's class name.
 */
public interface CustomerFragmentCallBack {

	/**
	 * 
	 * @param viewKey
	 *            Fragment.getClass().getName()
	 * 
	 * @return return Fragment Content View
	 */
	public View getCustomerView(String viewKey);

}
