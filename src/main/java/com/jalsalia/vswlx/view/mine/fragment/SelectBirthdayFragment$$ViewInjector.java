/*
 * Copies views out of an inflated layout into the fields of SelectBirthdayFragment by resource id,
 * and sets those fields back to null in reset. inject has to run before the fragment touches any
 * of its pickers or buttons.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.PickerView;

public class SelectBirthdayFragment$$ViewInjector {
  /**
   * Each lookup is required: findRequiredView is given a description naming the field, which it
   * reports when source has no view with that id. The cast after each lookup assumes the layout
   * holds a view of that type at that id.
   */
  public static void inject(ButterKnife.Finder finder, final SelectBirthdayFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.year_pick, "field 'yearPickView'");
    target.yearPickView = (PickerView) view;
    view = finder.findRequiredView(source, R.id.day_pick, "field 'dayPickView'");
    target.dayPickView = (PickerView) view;
    view = finder.findRequiredView(source, R.id.month_pick, "field 'monthPickView'");
    target.monthPickView = (PickerView) view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancelBtn'");
    target.cancelBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn'");
    target.confirmBtn = (TextView) view;
  }

  public static void reset(SelectBirthdayFragment target) {
    target.yearPickView = null;
    target.dayPickView = null;
    target.monthPickView = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
  }
}
