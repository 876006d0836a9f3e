/*
 * Binds MyOrderListFragment's back button and title text fields from a source view through
 * ButterKnife's Finder, and reset nulls both so the fragment drops its view references.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;

public class MyOrderListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vswlx.view.mine.fragment.MyOrderListFragment target, Object source) {
    // findRequiredView throws when the id is absent from the source, with the description naming
    // the field it was meant for.
    View view = finder.findRequiredView(source, R.id.titleview_btn_left, "field 'backView'");
    target.backView = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.titleview_text, "field 'mTitleTextView'");
    target.mTitleTextView = (TextView) view;
  }

  public static void reset(com.jalsalia.vswlx.view.mine.fragment.MyOrderListFragment target) {
    target.backView = null;
    target.mTitleTextView = null;
  }
}
