package com.vip.sdk.custom;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the maker's SDK (com.vip.sdk): makes the fragment of an SDK screen.
 */
public interface ISDKFragmentCreator {

    enum SDKFragmentType {
        SDK_SESSION_LoginFragment, SDK_SESSION_RegisterFragment, SDK_SESSION_FindPWDFragment
    }

    Fragment creatorFragment(SDKFragmentType type);
}
