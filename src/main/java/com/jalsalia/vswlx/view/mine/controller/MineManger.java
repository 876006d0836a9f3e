/*
 * Holds a single lazily created instance that wraps an AQuery bound to the application context,
 * built on the first getInstance call without locking.
 */
package com.jalsalia.vswlx.view.mine.controller;

import com.androidquery.AQuery;

public class MineManger {
	public static MineManger mMineManger = null;
	private AQuery aq = null;


	private MineManger() {
		this.aq = new AQuery(com.jalsalia.vswlx.base.TravelBaseApplication.getAppContext());
	}
	public static MineManger getInstance() {
		if (mMineManger == null) {
			mMineManger = new MineManger();
		}
		return mMineManger;
	}
}
