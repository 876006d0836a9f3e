/*
 * Binds each view field of TravelListFragment to its view in the inflated layout, and clears those
 * fields again. The fragment's initView calls ButterKnife.inject on its root view, and only after
 * that does it touch any of these fields.
 */
package com.jalsalia.vswlx.view.list.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.XListView;

public class TravelListFragment$$ViewInjector {
  /**
   * Each lookup uses ButterKnife's findRequiredView. If the id is absent from source, it throws
   * with the quoted field description, so a layout missing any of these ids fails when the view is
   * created. Each cast must match the widget type declared in the layout. mTopTitleBar and
   * mFilterListDataView are kept as plain View, so they accept any widget.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vswlx.view.list.fragment.TravelListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_container, "field 'mTopTitleBar'");
    target.mTopTitleBar = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.titleview_text, "field 'mTitleTextView'");
    target.mTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.titleview_btn_left, "field 'mTitleBack'");
    target.mTitleBack = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.filter_container, "field 'mFilterContainer'");
    target.mFilterContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.filter_type_container, "field 'mProductTypeContainer'");
    target.mProductTypeContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.product_type, "field 'mProductTypeFilterView'");
    target.mProductTypeFilterView = (TextView) view;
    view = finder.findRequiredView(source, R.id.filter_destion_container, "field 'mDestionContainer'");
    target.mDestionContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.destion, "field 'mDestionFilterView'");
    target.mDestionFilterView = (TextView) view;
    view = finder.findRequiredView(source, R.id.filter_city_container, "field 'mFromCityContainer'");
    target.mFromCityContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.city, "field 'mCityFilterView'");
    target.mCityFilterView = (TextView) view;
    view = finder.findRequiredView(source, R.id.filter_list_view, "field 'mFilterListDataView'");
    target.mFilterListDataView = view;
    view = finder.findRequiredView(source, R.id.recommned_title, "field 'mRecommend'");
    target.mRecommend = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_listview, "field 'mProductListVIEW'");
    target.mProductListVIEW = (XListView) view;
  }

  /**
   * Sets to null every field that inject assigned, so the fragment keeps no references into a view
   * hierarchy it has dropped.
   */
  public static void reset(com.jalsalia.vswlx.view.list.fragment.TravelListFragment target) {
    target.mTopTitleBar = null;
    target.mLoadingLayout = null;
    target.mTitleTextView = null;
    target.mTitleBack = null;
    target.mFilterContainer = null;
    target.mProductTypeContainer = null;
    target.mProductTypeFilterView = null;
    target.mDestionContainer = null;
    target.mDestionFilterView = null;
    target.mFromCityContainer = null;
    target.mCityFilterView = null;
    target.mFilterListDataView = null;
    target.mRecommend = null;
    target.mProductListVIEW = null;
  }
}
