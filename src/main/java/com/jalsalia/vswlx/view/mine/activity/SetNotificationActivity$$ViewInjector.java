/*
 * Binds SetNotificationActivity's two switch bars, its title container and its title text into the
 * target's fields. It routes clicks on left_back to goBack through a debouncing listener. reset
 * nulls the four fields.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.VSSwitchBar;

public class SetNotificationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SetNotificationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.voice_swtichbar, "field 'mRingSwitch'");
    target.mRingSwitch = (VSSwitchBar) view;
    view = finder.findRequiredView(source, R.id.quake_swtichbar, "field 'mQuakeSwitch'");
    target.mQuakeSwitch = (VSSwitchBar) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    // The title container is kept as a plain View, so no cast is needed.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.titleview_text, "field 'myTitle'");
    target.myTitle = (TextView) view;
    // Back is only a click target; no field stores this view.
    view = finder.findRequiredView(source, R.id.left_back, "method 'goBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.goBack();
        }
      });
  }

  public static void reset(SetNotificationActivity target) {
    target.mRingSwitch = null;
    target.mQuakeSwitch = null;
    target.mTitleView = null;
    target.myTitle = null;
  }
}
