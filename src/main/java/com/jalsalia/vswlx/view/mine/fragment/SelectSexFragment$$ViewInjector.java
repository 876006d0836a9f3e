/*
 * Binds the sex picker and the cancel and confirm text views of SelectSexFragment from a view
 * hierarchy by id, and nulls them in reset. inject has to run before onCreateView wires listeners
 * onto them.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.PickerView;

public class SelectSexFragment$$ViewInjector {
  /**
   * Each id must be present in source, and the view found there is cast to the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final SelectSexFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sex_pick, "field 'sexPickView'");
    target.sexPickView = (PickerView) view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancelBtn'");
    target.cancelBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn'");
    target.confirmBtn = (TextView) view;
  }

  public static void reset(SelectSexFragment target) {
    target.sexPickView = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
  }
}
