package com.vip.sdk.custom;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the maker's SDK (com.vip.sdk): the app's creator of the session screens' fragments, registered with setFragmentCreator.
 */
public abstract class SessionFragmentCreator implements ISDKFragmentCreator {

    private static SessionFragmentCreator sCreator;

    public static void setFragmentCreator(SessionFragmentCreator creator) {
        sCreator = creator;
    }

    public static Fragment getFragment(SDKFragmentType type) {
        return sCreator.creatorFragment(type);
    }
}
