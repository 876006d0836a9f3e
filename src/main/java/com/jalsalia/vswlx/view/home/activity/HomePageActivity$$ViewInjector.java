/*
 * Binds the five view fields of HomePageActivity to their layout views by id, as ButterKnife needs
 * for its @InjectView fields, and can clear them again.
 */
package com.jalsalia.vswlx.view.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.XListView;

public class HomePageActivity$$ViewInjector {
  /**
   * Every lookup is required, so an id missing from the layout makes inject fail. Each found view
   * is cast to the type of its field.
   */
  public static void inject(ButterKnife.Finder finder, HomePageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.titleview_text, "field 'mTitleView'");
    target.mTitleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.left_back, "field 'leftView'");
    target.leftView = view;
    view = finder.findRequiredView(source, R.id.titleview_btn_right2, "field 'mSearchImg'");
    target.mSearchImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) view;
  }

  /**
   * Sets all five injected fields back to null, so the activity no longer holds those views.
   */
  public static void reset(HomePageActivity target) {
    target.mListView = null;
    target.mTitleView = null;
    target.leftView = null;
    target.mSearchImg = null;
    target.mLoadingLayout = null;
  }
}
