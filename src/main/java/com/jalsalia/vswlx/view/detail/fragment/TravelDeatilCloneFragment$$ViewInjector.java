/*
 * Binds the views of a TravelDeatilCloneFragment from an inflated source, then clears them again.
 * inject looks up each id through ButterKnife's Finder and casts the result to its field's type.
 * findRequiredView throws if an id is missing, naming the field text in its message. reset sets
 * the same nineteen fields back to null, so the fragment stops holding a view hierarchy that has
 * been torn down. The fragment's ButterKnife.inject call in initView and ButterKnife.reset call in
 * onDestroyView reach these two methods.
 */
package com.jalsalia.vswlx.view.detail.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.AutoAnmiationScaleImageView;
import com.jalsalia.vswlx.base.widget.scrollview.StickyScrollView;

public class TravelDeatilCloneFragment$$ViewInjector {
  /**
   * source is the fragment's inflated root; each cast throws ClassCastException if the view at
   * that id in the layout has a different type.
   */
  public static void inject(ButterKnife.Finder finder, final TravelDeatilCloneFragment target, Object source) {
    View view;
    // One local is reused for every lookup; each result is stored in its field straight away.
    view = finder.findRequiredView(source, R.id.ScrollView, "field 'mScrollView'");
    target.mScrollView = (StickyScrollView) view;
    view = finder.findRequiredView(source, R.id.topimg, "field 'mTopImageView'");
    target.mTopImageView = (AutoAnmiationScaleImageView) view;
    view = finder.findRequiredView(source, R.id.product_name, "field 'mProductNameTxt'");
    target.mProductNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_code, "field 'mProductCodeTxt'");
    target.mProductCodeTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.salePrice, "field 'mSalePriceTxt'");
    target.mSalePriceTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.light, "field 'mLightContainer'");
    // Container fields are plain View, so no cast is needed; the fragment only sets click
    // listeners on them.
    target.mLightContainer = view;
    view = finder.findRequiredView(source, R.id.show_light, "field 'mLightImage'");
    target.mLightImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.light_entity, "field 'mLightEntityView'");
    target.mLightEntityView = (LinearLayout) view;
    // The ids keep the layout's own spelling; the quoted field text only feeds the error message,
    // not the lookup.
    view = finder.findRequiredView(source, R.id.route_contianer, "field 'mRouteContainer'");
    target.mRouteContainer = view;
    view = finder.findRequiredView(source, R.id.show_route, "field 'mRouteImage'");
    target.mRouteImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.route_entity, "field 'mRouteEntityView'");
    target.mRouteEntityView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cast_contianer, "field 'mCastContainer'");
    target.mCastContainer = view;
    view = finder.findRequiredView(source, R.id.show_cast, "field 'mCastImage'");
    target.mCastImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cast_entity, "field 'mCastEntityView'");
    target.mCastEntityView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bookinginfor_contianer, "field 'mBookingContainer'");
    target.mBookingContainer = view;
    view = finder.findRequiredView(source, R.id.show_bookinginfo, "field 'mBookImage'");
    target.mBookImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bookinginfor_entity, "field 'mBookEntityView'");
    target.mBookEntityView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.call_vip, "field 'mCallVipTravelService'");
    target.mCallVipTravelService = (Button) view;
    view = finder.findRequiredView(source, R.id.bookbtn, "field 'mBookBtn'");
    target.mBookBtn = (Button) view;
  }

  /**
   * Must mirror inject: a field bound there needs a null here too, or the fragment keeps that view
   * after onDestroyView.
   */
  public static void reset(TravelDeatilCloneFragment target) {
    target.mScrollView = null;
    target.mTopImageView = null;
    target.mProductNameTxt = null;
    target.mProductCodeTxt = null;
    target.mSalePriceTxt = null;
    target.mLightContainer = null;
    target.mLightImage = null;
    target.mLightEntityView = null;
    target.mRouteContainer = null;
    target.mRouteImage = null;
    target.mRouteEntityView = null;
    target.mCastContainer = null;
    target.mCastImage = null;
    target.mCastEntityView = null;
    target.mBookingContainer = null;
    target.mBookImage = null;
    target.mBookEntityView = null;
    target.mCallVipTravelService = null;
    target.mBookBtn = null;
  }
}
