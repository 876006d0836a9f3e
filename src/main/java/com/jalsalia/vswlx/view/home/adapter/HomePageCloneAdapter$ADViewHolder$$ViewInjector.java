/*
 * Binds the three views of a top-banner row (the auto-scrolling pager, its page indicator and the
 * subject grid) into an ADViewHolder, and clears them again. inject must run before the holder's
 * fields are read. findRequiredView fails when an id is missing from the source view and names the
 * field in its message.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.indicator.CirclePageIndicator;
import com.jalsalia.vswlx.base.widget.vp_autoscroll.AutoScrollViewPager;

public class HomePageCloneAdapter$ADViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomePageCloneAdapter.ADViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_sale_main_ad, "field 'adViewPager'");
    target.adViewPager = (AutoScrollViewPager) view;
    view = finder.findRequiredView(source, R.id.vp_sale_main_ad_indicator, "field 'adVPIndicator'");
    target.adVPIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.subject_gridview, "field 'subjectGridView'");
    target.subjectGridView = (GridView) view;
  }
  /**
   * Drops the view references so the holder stops holding the row's views; inject can fill it
   * again later.
   */
  public static void reset(HomePageCloneAdapter.ADViewHolder target) {
    target.adViewPager = null;
    target.adVPIndicator = null;
    target.subjectGridView = null;
  }
}
