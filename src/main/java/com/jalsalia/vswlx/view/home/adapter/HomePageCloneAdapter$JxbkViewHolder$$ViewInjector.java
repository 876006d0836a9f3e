/*
 * Fills a featured-product holder with its nine views: the two rounded images, the title, name,
 * label, price, sold-out badge, divider and the clickable container. Each one is found by id in
 * the source view and cast to the holder's field type. reset nulls all nine fields, so the holder
 * drops its references to the row.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.RoundAngleImageView;

public class HomePageCloneAdapter$JxbkViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomePageCloneAdapter.JxbkViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jxbk_image, "field 'jpbkImage'");
    target.jpbkImage = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    // realItemView and mLine are kept as plain Views, so no cast is made and any view type at
    // these ids fits.
    view = finder.findRequiredView(source, R.id.jpbk_parenet, "field 'realItemView'");
    target.realItemView = view;
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = (TextView) view;
    view = finder.findRequiredView(source, R.id.mark_label, "field 'mMarkLabel'");
    target.mMarkLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.sell_out_image, "field 'sellOutImage'");
    target.sellOutImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.lightimg, "field 'lightImage'");
    // The highlight image and the main image share the RoundAngleImageView type, and each is cast
    // to it.
    target.lightImage = (RoundAngleImageView) view;
  }
  public static void reset(HomePageCloneAdapter.JxbkViewHolder target) {
    target.jpbkImage = null;
    target.title = null;
    target.realItemView = null;
    target.productName = null;
    target.mMarkLabel = null;
    target.sellOutImage = null;
    target.mPrice = null;
    target.mLine = null;
    target.lightImage = null;
  }
}
