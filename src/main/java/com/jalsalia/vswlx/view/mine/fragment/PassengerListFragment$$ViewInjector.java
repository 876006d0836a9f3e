/*
 * Binds PassengerListFragment's list view and wires three click targets, left_back, add_btn and
 * add_newone, to goBack, addNewPassenger and addNewPassengerByTitleBtn. The click targets use
 * ButterKnife's DebouncingOnClickListener, which ignores repeated clicks fired in quick
 * succession. reset nulls only the list field and leaves the click listeners on their views.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vswlx.R;

public class PassengerListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vswlx.view.mine.fragment.PassengerListFragment target, Object source) {
    View view = finder.findRequiredView(source, R.id.passager_infor_list, "field 'mPassengerListView'");
    target.mPassengerListView = (ListView) view;
    // The description names the method, so a missing view's error points at goBack rather than at
    // a field.
    view = finder.findRequiredView(source, R.id.left_back, "method 'goBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goBack();
        }
      });
    view = finder.findRequiredView(source, R.id.add_btn, "method 'addNewPassenger'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addNewPassenger();
        }
      });
    view = finder.findRequiredView(source, R.id.add_newone, "method 'addNewPassengerByTitleBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addNewPassengerByTitleBtn();
        }
      });
  }

  public static void reset(com.jalsalia.vswlx.view.mine.fragment.PassengerListFragment target) {
    target.mPassengerListView = null;
  }
}
