/*
 * Looks up the circular pager, the LinearLayout used as its indicator and the subject grid by id
 * in the source view, and stores them in an AdvViewHolder; reset sets the same three fields back
 * to null.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.viewpager.CircleViewPager;

public class HomePageCloneAdapter$AdvViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomePageCloneAdapter.AdvViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circleView, "field 'circleViewPager'");
    target.circleViewPager = (CircleViewPager) view;
    // The cast needs the view at the indicator id to be a LinearLayout, or a ClassCastException
    // follows.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.subject_gridview, "field 'subjectGridView'");
    target.subjectGridView = (GridView) view;
  }
  public static void reset(HomePageCloneAdapter.AdvViewHolder target) {
    target.circleViewPager = null;
    target.indicator = null;
    target.subjectGridView = null;
  }
}
