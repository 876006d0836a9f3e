/*
 * Binds ModifyInvoiceActivity's views and click handlers. ButterKnife.inject in the activity
 * reaches inject, which looks up each required view in source by resource id and casts it into the
 * matching package-visible field of the target. It also wires the back view to close and the save
 * button to saveData through debouncing listeners. reset nulls the same six fields. inject must
 * run after the layout is set, because findRequiredView throws when an id is absent.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.VSEditableInfoBar;

public class ModifyInvoiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModifyInvoiceActivity target, Object source) {
    View view;
    // The quoted string only describes the field in the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'mDelete_btn'");
    target.mDelete_btn = (Button) view;
    view = finder.findRequiredView(source, R.id.title_mid, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.invoice_title, "field 'mInvoiceTitle'");
    target.mInvoiceTitle = (VSEditableInfoBar) view;
    view = finder.findRequiredView(source, R.id.invoice_recipients, "field 'mInvoiceRecipients'");
    target.mInvoiceRecipients = (VSEditableInfoBar) view;
    view = finder.findRequiredView(source, R.id.invoice_address, "field 'mInvoiceAddress'");
    target.mInvoiceAddress = (VSEditableInfoBar) view;
    view = finder.findRequiredView(source, R.id.phonecode, "field 'mPhoneTxt'");
    target.mPhoneTxt = (VSEditableInfoBar) view;
    view = finder.findRequiredView(source, R.id.left_back, "method 'close'");
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap on back calls
    // close once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.close();
        }
      });
    view = finder.findRequiredView(source, R.id.save_btn, "method 'saveData'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.saveData();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners attached in inject stay on the views.
   */
  public static void reset(ModifyInvoiceActivity target) {
    target.mDelete_btn = null;
    target.mTitle = null;
    target.mInvoiceTitle = null;
    target.mInvoiceRecipients = null;
    target.mInvoiceAddress = null;
    target.mPhoneTxt = null;
  }
}
