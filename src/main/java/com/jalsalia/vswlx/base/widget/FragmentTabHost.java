/*
 * Keeps a list of tab descriptions and switches among them with one fragment transaction per
 * change: the chosen tab's fragment is created on first use or shown again, every other existing
 * one is hidden, and each tab's view gets its selected state. Fragments are found again by their
 * tag in the FragmentManager, so they survive switches. Tabs must be added before setUp, and setUp
 * must run before any other switch, since it stores the manager and picks the first tab.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalsalia.vswlx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab shell of MainActivity: a vertical layout whose tabs are fragment classes under tags.
 * It shows the current tab's fragment in its own content container (R.id.tab_host_continar,
 * added on top when the layout has none), keeps the other tabs' fragments hidden (their views
 * stay, so a tab shown again is not built anew), and marks the current tab's view selected.
 * setUp shows the first tab added.
 */
public class FragmentTabHost extends LinearLayout {

    private final List<TabInfo> mTabs = new ArrayList<TabInfo>();
    private FragmentManager mFragmentManager;
    private String mCurrentTag;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addTab(String tag, Class<?> fragmentClass, Bundle args, int tabViewId) {
        mTabs.add(new TabInfo(tag, fragmentClass, args, tabViewId));
    }

    public void setUp(FragmentActivity activity, FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        // Reuses a container the layout already holds; otherwise it adds one at index 0 with
        // height 0 and weight 1, so the container fills the space above the tab views.
        if (findViewById(R.id.tab_host_continar) == null) {
            FrameLayout container = new FrameLayout(activity);
            container.setId(R.id.tab_host_continar);
            addView(container, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        // With no tabs added, get(0) throws IndexOutOfBoundsException.
        setCurrentTabByTag(mTabs.get(0).tag);
    }

    public void setCurrentTabByTag(String tag) {
        // mCurrentTag is null before the first switch, so setUp's call always runs; asking for the
        // current tag again does nothing.
        if (tag.equals(mCurrentTag)) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (TabInfo tab : mTabs) {
            boolean current = tab.tag.equals(tag);
            Fragment fragment = mFragmentManager.findFragmentByTag(tab.tag);
            if (current && fragment == null) {
                fragment = Fragment.instantiate(getContext(), tab.fragmentClass.getName(), tab.args);
                transaction.add(R.id.tab_host_continar, fragment, tab.tag);
            } else if (current) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            View tabView = findViewById(tab.viewId);
            if (tabView != null) {
                tabView.setSelected(current);
            }
        }
        // commitNow applies the changes at once, so the next switch's findFragmentByTag already
        // sees a fragment added here.
        transaction.commitNow();
        // A tag that no tab has hides every fragment, selects no tab view and still becomes the
        // current tag.
        mCurrentTag = tag;
    }

    private static class TabInfo {
        final String tag;
        final Class<?> fragmentClass;
        final Bundle args;
        final int viewId;

        TabInfo(String tag, Class<?> fragmentClass, Bundle args, int viewId) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
            this.viewId = viewId;
        }
    }
}
