/*
 * Maps each session screen type requested by the SDK to an app-specific fragment, building a new
 * instance on every call.
 */
package com.jalsalia.vswlx.view.mine.controller;

import android.support.v4.app.Fragment;

import com.vip.sdk.custom.ISDKFragmentCreator;
import com.vip.sdk.custom.SessionFragmentCreator;
import com.vip.sdk.customui.fragment.BaseFragment;
import com.jalsalia.vswlx.view.mine.fragment.ExpandLoginFragment;
import com.jalsalia.vswlx.view.mine.fragment.ExpandRegisterFragment;
import com.jalsalia.vswlx.view.mine.fragment.NewFindPasswordViewFragment;

/**
 * 实现SessionFragmentCreator
 */

public class ExpandSessionFragmentCreator extends SessionFragmentCreator {

	@Override
	public Fragment creatorFragment(ISDKFragmentCreator.SDKFragmentType type) {
		BaseFragment fragment = null;
		switch (type) {
		case SDK_SESSION_RegisterFragment:
			fragment = new ExpandRegisterFragment();
			break;
		case SDK_SESSION_LoginFragment:
			fragment = new ExpandLoginFragment();
			break;
		case SDK_SESSION_FindPWDFragment:
			fragment = new NewFindPasswordViewFragment();
			break;
		// Any type other than register, login or find-password returns null, so callers must
		// handle a missing fragment.
		default :
			fragment = null;
			break;
		}
		return fragment;
	}
}
