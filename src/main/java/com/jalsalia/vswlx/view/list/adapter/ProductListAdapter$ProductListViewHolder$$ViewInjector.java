/*
 * ButterKnife view binding for ProductListAdapter.ProductListViewHolder. inject looks up six
 * required child views by ID in the source and assigns each, cast to its field type, to the
 * holder. reset sets the same six fields back to null.
 */
package com.jalsalia.vswlx.view.list.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.RoundAngleImageView;

public class ProductListAdapter$ProductListViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductListAdapter.ProductListViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the ID is absent, so every one
    // of these views must exist in the row layout.
    view = finder.findRequiredView(source, R.id.listitem_image, "field 'itemImage'");
    // Each cast assumes the view has the field's type; a mismatch fails with a ClassCastException.
    target.itemImage = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = (TextView) view;
    view = finder.findRequiredView(source, R.id.oriPrice, "field 'mOriPrice'");
    target.mOriPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.salePrice, "field 'mSalePrice'");
    target.mSalePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.light_textview, "field 'mLightTextview'");
    target.mLightTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.mark_label, "field 'mMarkLabel'");
    target.mMarkLabel = (TextView) view;
  }

  public static void reset(ProductListAdapter.ProductListViewHolder target) {
    target.itemImage = null;
    target.productName = null;
    target.mOriPrice = null;
    target.mSalePrice = null;
    target.mLightTextview = null;
    target.mMarkLabel = null;
  }
}
