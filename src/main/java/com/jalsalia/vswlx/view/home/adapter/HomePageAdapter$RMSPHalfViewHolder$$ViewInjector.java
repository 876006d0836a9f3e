/*
 * Binds the image, sell-out badge and name views of one product half,
 * HomePageAdapter.RMSPHalfViewHolder, by id lookup under that half's view, and reset nulls them.
 * Each half of a two-product row gets its own holder, so the same ids resolve separately on the
 * left and on the right.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.RoundAngleImageView;

public class HomePageAdapter$RMSPHalfViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, HomePageAdapter.RMSPHalfViewHolder target, Object source)
  {
    target.rmspImage = ((RoundAngleImageView)finder.findRequiredView(source, R.id.favor_item_image, "field 'rmspImage'"));
    target.sellOutImage = ((ImageView)finder.findRequiredView(source, R.id.sell_out_image, "field 'sellOutImage'"));
    target.productName = ((TextView)finder.findRequiredView(source, R.id.product_name, "field 'productName'"));
  }

  public static void reset(HomePageAdapter.RMSPHalfViewHolder target)
  {
    target.rmspImage = null;
    target.sellOutImage = null;
    target.productName = null;
  }
}
