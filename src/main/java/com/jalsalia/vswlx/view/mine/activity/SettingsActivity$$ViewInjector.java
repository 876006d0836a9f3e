/*
 * Binds SettingsActivity's annotated fields to views found in the source by id, and wires five
 * clickable views to the activity's handler methods. inject must run once the layout is in place,
 * because every lookup is required. reset later drops the field references.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.WMMineItemView;

public class SettingsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingsActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so a layout
    // lacking any of these ids stops injection at that lookup.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = view;
    target.myTitle = (TextView) finder.findRequiredView(source, R.id.titleview_text, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.mine_settings_clearcache_v, "field 'mClearCache_MMIV' and method 'showClearDialog'");
    target.mClearCache_MMIV = (WMMineItemView) view;
    // The debouncing listener collapses rapid repeat taps into one call, so a double tap does not
    // open showClearDialog twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override public void doClick(
           View p0
         ) {
           target.showClearDialog();
         }
      });
    target.mPhotoForNet = (WMMineItemView) finder.findRequiredView(source, R.id.photoForNet, "field 'mPhotoForNet'");
    view = finder.findRequiredView(source, R.id.update_version, "field 'mUpdateVersion' and method 'updateVersion'");
    target.mUpdateVersion = (WMMineItemView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override public void doClick(
           View p0
         ) {
           target.updateVersion();
         }
      });
    view = finder.findRequiredView(source, R.id.mine_settings_logout_btn, "field 'btnLogin' and method 'gotoLogin'");
    target.btnLogin = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override public void doClick(
           View p0
         ) {
           target.gotoLogin();
         }
      });
    // This view and the back button below get only click handlers; no field keeps a reference to
    // them.
    view = finder.findRequiredView(source, R.id.message_set, "method 'gotoVoiceSetActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override public void doClick(
           View p0
         ) {
           target.gotoVoiceSetActivity();
         }
      });
    view = finder.findRequiredView(source, R.id.titleview_btn_left, "method 'goBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override public void doClick(
           View p0
         ) {
           target.goBack();
         }
      });
  }
  /**
   * Only the six fields are nulled; the click listeners attached in inject stay on their views.
   */
  public static void reset(SettingsActivity target) {
    target.mTitleView = null;
    target.myTitle = null;
    target.mClearCache_MMIV = null;
    target.mPhotoForNet = null;
    target.mUpdateVersion = null;
    target.btnLogin = null;
  }
}
