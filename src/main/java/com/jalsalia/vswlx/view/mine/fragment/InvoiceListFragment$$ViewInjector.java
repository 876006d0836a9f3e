/*
 * Binds InvoiceListFragment's list view field and three click handlers to views in the given
 * source. inject looks up each required view, stores the list view and attaches debouncing
 * listeners that call the matching fragment methods. reset clears the injected field.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vswlx.R;

public class InvoiceListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvoiceListFragment target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if this id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.passager_infor_list, "field 'mInvoiceListView'");
    target.mInvoiceListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.left_back, "method 'goBack'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call goBack
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.goBack();
        }
      });
    view = finder.findRequiredView(source, R.id.add_btn, "method 'addNewInvoice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.addNewInvoice();
        }
      });
    view = finder.findRequiredView(source, R.id.add_newone, "method 'addNewInvoiceByTitleBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.addNewInvoiceByTitleBtn();
        }
      });
  }

  /**
   * Only the list view field is cleared; the click listeners stay attached to their views.
   */
  public static void reset(InvoiceListFragment target) {
    target.mInvoiceListView = null;
  }
}
