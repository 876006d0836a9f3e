/*
 * Binds each annotated view field of TravelDetailFragment to the view with the matching layout id,
 * and can later clear them. inject looks up every id through the ButterKnife Finder in the given
 * source, casts the view to the field's declared type and stores it in the target. reset sets the
 * same fields back to null. ButterKnife.inject in TravelDetailFragment.initView leads here right
 * after the layout is inflated, so every field is bound before any listener or data code in that
 * fragment touches it.
 */
package com.jalsalia.vswlx.view.detail.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.AutoScaleImageView;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.TimeTickerView;
import com.jalsalia.vswlx.base.widget.WlxWebView;
import com.jalsalia.vswlx.base.widget.scrollview.StickyScrollView;

public class TravelDetailFragment$$ViewInjector {
  /**
   * Looks the views up one after another in declaration order. The first id the layout lacks makes
   * findRequiredView fail with the quoted field description, and the fields after it stay unset. A
   * view of the wrong class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final TravelDetailFragment target, Object source) {
    // One local holds each looked-up view just long enough to cast and store it.
    View view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.top_tool_bar, "field 'mTopToolBar'");
    target.mTopToolBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.left_back, "field 'mBack'");
    target.mBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.share, "field 'mShare'");
    target.mShare = (ImageView) view;
    view = finder.findRequiredView(source, R.id.subject_view, "field 'mSubjectTxt'");
    target.mSubjectTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_city, "field 'mDepartureCity'");
    target.mDepartureCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.ScrollView, "field 'mScrollView'");
    target.mScrollView = (StickyScrollView) view;
    view = finder.findRequiredView(source, R.id.topimg, "field 'mTopImageView'");
    target.mTopImageView = (AutoScaleImageView) view;
    view = finder.findRequiredView(source, R.id.place_holder_img, "field 'mPlaceHolder'");
    target.mPlaceHolder = (ImageView) view;
    view = finder.findRequiredView(source, R.id.product_name, "field 'mProductNameTxt'");
    target.mProductNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_code, "field 'mProductCodeTxt'");
    target.mProductCodeTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.calendar_txt, "field 'mCalendarTxt'");
    target.mCalendarTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.salePrice, "field 'mSalePriceTxt'");
    target.mSalePriceTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.countdown, "field 'mCountDownTxt'");
    target.mCountDownTxt = (TimeTickerView) view;
    // Section containers and divider lines are stored as plain View, so they need no cast. Only
    // their visibility and click listeners are used.
    view = finder.findRequiredView(source, R.id.light, "field 'mLightContainer'");
    target.mLightContainer = view;
    view = finder.findRequiredView(source, R.id.light_line, "field 'mLightLine'");
    target.mLightLine = view;
    view = finder.findRequiredView(source, R.id.show_light, "field 'mLightImage'");
    target.mLightImage = (ImageView) view;
    // Each collapsible section has five parts bound in the same order: container, divider line,
    // arrow image, entity layout and web view.
    view = finder.findRequiredView(source, R.id.light_entity, "field 'mLightEntityView'");
    target.mLightEntityView = (LinearLayout) view;
    // The web view fields must be the project's WlxWebView type, because the fragment calls
    // setScrollView on them.
    view = finder.findRequiredView(source, R.id.light_web, "field 'mLightWeb'");
    target.mLightWeb = (WlxWebView) view;
    view = finder.findRequiredView(source, R.id.route_contianer, "field 'mRouteContainer'");
    target.mRouteContainer = view;
    view = finder.findRequiredView(source, R.id.route_line, "field 'mRouteLine'");
    target.mRouteLine = view;
    view = finder.findRequiredView(source, R.id.show_route, "field 'mRouteImage'");
    target.mRouteImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.route_entity, "field 'mRouteEntityView'");
    target.mRouteEntityView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.route_web, "field 'mRouteWeb'");
    target.mRouteWeb = (WlxWebView) view;
    view = finder.findRequiredView(source, R.id.cast_contianer, "field 'mCastContainer'");
    target.mCastContainer = view;
    view = finder.findRequiredView(source, R.id.cast_line, "field 'mCastLine'");
    target.mCastLine = view;
    view = finder.findRequiredView(source, R.id.show_cast, "field 'mCastImage'");
    target.mCastImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cast_entity, "field 'mCastEntityView'");
    target.mCastEntityView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cast_web, "field 'mCastWeb'");
    target.mCastWeb = (WlxWebView) view;
    view = finder.findRequiredView(source, R.id.bookinginfor_contianer, "field 'mBookingContainer'");
    target.mBookingContainer = view;
    view = finder.findRequiredView(source, R.id.bookinginfor_line, "field 'mBookLine'");
    target.mBookLine = view;
    view = finder.findRequiredView(source, R.id.show_bookinginfo, "field 'mBookImage'");
    target.mBookImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bookinginfor_entity, "field 'mBookEntityView'");
    target.mBookEntityView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bookinginfor_web, "field 'mBookWeb'");
    target.mBookWeb = (WlxWebView) view;
    // The two buttons are bound last. A missing id earlier in the list stops the lookup before
    // they are reached.
    view = finder.findRequiredView(source, R.id.call_vip, "field 'mCallVipTravelService'");
    target.mCallVipTravelService = (Button) view;
    view = finder.findRequiredView(source, R.id.bookbtn, "field 'mBookBtn'");
    target.mBookBtn = (Button) view;
  }

  /**
   * Drops every bound view reference so the fragment stops holding views of a discarded hierarchy.
   * Any field access after this, for example from a pending callback, finds null.
   */
  public static void reset(TravelDetailFragment target) {
    target.mLoadingLayout = null;
    target.mTopToolBar = null;
    target.mBack = null;
    target.mShare = null;
    target.mSubjectTxt = null;
    target.mDepartureCity = null;
    target.mScrollView = null;
    target.mTopImageView = null;
    target.mPlaceHolder = null;
    target.mProductNameTxt = null;
    target.mProductCodeTxt = null;
    target.mCalendarTxt = null;
    target.mSalePriceTxt = null;
    target.mCountDownTxt = null;
    target.mLightContainer = null;
    target.mLightLine = null;
    target.mLightImage = null;
    target.mLightEntityView = null;
    target.mLightWeb = null;
    target.mRouteContainer = null;
    target.mRouteLine = null;
    target.mRouteImage = null;
    target.mRouteEntityView = null;
    target.mRouteWeb = null;
    target.mCastContainer = null;
    target.mCastLine = null;
    target.mCastImage = null;
    target.mCastEntityView = null;
    target.mCastWeb = null;
    target.mBookingContainer = null;
    target.mBookLine = null;
    target.mBookImage = null;
    target.mBookEntityView = null;
    target.mBookWeb = null;
    target.mCallVipTravelService = null;
    target.mBookBtn = null;
  }
}
