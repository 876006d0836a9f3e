/*
 * Fills a TipAndSelectActivity list-row holder: mIndicator becomes indicator and mText0 becomes
 * text0, each found as a required view in the row. reset clears both references.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;

public class TipAndSelectActivity$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TipAndSelectActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mIndicator, "field 'indicator'");
    target.indicator = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mText0, "field 'text0'");
    target.text0 = (TextView) view;
  }
  public static void reset(TipAndSelectActivity.ViewHolder target) {
    target.indicator = null;
    target.text0 = null;
  }
}
