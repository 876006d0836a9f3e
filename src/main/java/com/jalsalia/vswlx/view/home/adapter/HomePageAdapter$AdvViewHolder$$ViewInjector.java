/*
 * Binds the three view fields of HomePageAdapter.AdvViewHolder to the views with matching ids
 * under a source, and reset clears them again. inject must run before the holder's fields are
 * read.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.viewpager.CircleViewPager;

public class HomePageAdapter$AdvViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, HomePageAdapter.AdvViewHolder target, Object source)
  {
    // findRequiredView fails when the id is absent, and its error quotes the field name given
    // here.
    target.circleViewPager = ((CircleViewPager)finder.findRequiredView(source, R.id.circleView, "field 'circleViewPager'"));
    target.indicator = ((LinearLayout)finder.findRequiredView(source, R.id.indicator, "field 'indicator'"));
    target.subjectGridView = ((GridView)finder.findRequiredView(source, R.id.subject_gridview, "field 'subjectGridView'"));
  }

  public static void reset(HomePageAdapter.AdvViewHolder target)
  {
    target.circleViewPager = null;
    target.indicator = null;
    target.subjectGridView = null;
  }
}
