/*
 * Fills one half of a two-product row with its image, sold-out badge and name text by looking up
 * ids in the source view; reset nulls those three fields.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.RoundAngleImageView;

public class HomePageCloneAdapter$RMSPHalfViewHolder$$ViewInjector {
  /**
   * The source is a single half view, so each half resolves its own copy of ids that both halves
   * share.
   */
  public static void inject(ButterKnife.Finder finder, final HomePageCloneAdapter.RMSPHalfViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.favor_item_image, "field 'rmspImage'");
    target.rmspImage = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.sell_out_image, "field 'sellOutImage'");
    target.sellOutImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = (TextView) view;
  }
  public static void reset(HomePageCloneAdapter.RMSPHalfViewHolder target) {
    target.rmspImage = null;
    target.sellOutImage = null;
    target.productName = null;
  }
}
