/*
 * Fills the seven view fields of HomePageAdapter.JxbkViewHolder by id lookup under a source, and
 * reset nulls them again. The holder's constructor runs the injection and only then sets the
 * image's scale ratio, so the fields are filled before getJXBKAdverView reads them.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.RoundAngleImageView;

public class HomePageAdapter$JxbkViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, HomePageAdapter.JxbkViewHolder target, Object source)
  {
    target.jpbkImage = ((RoundAngleImageView)finder.findRequiredView(source, R.id.jxbk_image, "field 'jpbkImage'"));
    target.title = ((TextView)finder.findRequiredView(source, R.id.title, "field 'title'"));
    target.productName = ((TextView)finder.findRequiredView(source, R.id.product_name, "field 'productName'"));
    // Each cast must match the widget class that the layout declares for that id, or the
    // assignment throws ClassCastException.
    target.mMarkLabel = ((TextView)finder.findRequiredView(source, R.id.mark_label, "field 'mMarkLabel'"));
    target.sellOutImage = ((ImageView)finder.findRequiredView(source, R.id.sell_out_image, "field 'sellOutImage'"));
    target.mPrice = ((TextView)finder.findRequiredView(source, R.id.price, "field 'mPrice'"));
    target.mLine = ((View)finder.findRequiredView(source, R.id.line, "field 'mLine'"));
  }

  /**
   * Only the holder's references are dropped; the views stay in their layout.
   */
  public static void reset(HomePageAdapter.JxbkViewHolder target)
  {
    target.jpbkImage = null;
    target.title = null;
    target.productName = null;
    target.mMarkLabel = null;
    target.sellOutImage = null;
    target.mPrice = null;
    target.mLine = null;
  }
}
