/*
 * Static helpers that each wrap one FragmentManager transaction: set a screen's root fragment,
 * push a fragment onto the back stack, or remove one by tag. Each uses commit, so the change
 * appears once the manager runs its pending transactions.
 */
package com.jalsalia.vswlx.base.manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalsalia.vswlx.R;

/**
 * Puts fragments into their screens and takes them out, by tag.
 */
public class FragmentExchangeController {

    /**
     * Makes the fragment the content of its activity's R.id.container (replacing one restored
     * there).
     */
    public static void initFragment(FragmentManager fm, Fragment fragment, String tag) {
        // commit rather than commitAllowingStateLoss, so a call made after the activity's state is
        // saved throws.
        fm.beginTransaction().replace(R.id.container, fragment, tag).commit();
    }

    /**
     * Adds the fragment on top of the container with a back-stack entry named by the tag, so
     * Back or popBackStack closes it.
     */
    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId, String tag) {
        fm.beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    public static void removeFragment(FragmentManager fm, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            // A plain remove with no back-stack entry; a tag that is not found does nothing.
            fm.beginTransaction().remove(fragment).commit();
        }
    }
}
