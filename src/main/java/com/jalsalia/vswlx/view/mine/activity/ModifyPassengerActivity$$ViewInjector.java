/*
 * Binds ModifyPassengerActivity's six view fields and its three click handlers. inject finds each
 * required view in source by id and casts it into the target's field. It attaches debouncing
 * listeners that call goToPassengerPaper for the document-type bar, close for the back view and
 * saveData for the save button. reset nulls the six fields but leaves the listeners attached.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.VSCommonInfoBar;
import com.jalsalia.vswlx.base.widget.VSEditableInfoBar;

public class ModifyPassengerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModifyPassengerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'mDelete_btn'");
    target.mDelete_btn = (Button) view;
    view = finder.findRequiredView(source, R.id.title_mid, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.username, "field 'mUserNameTxt'");
    target.mUserNameTxt = (VSEditableInfoBar) view;
    // This one view is both stored as mPaperTypeView and given a click listener, so tapping the
    // type bar opens the picker.
    view = finder.findRequiredView(source, R.id.usercardtype, "field 'mPaperTypeView' and method 'goToPassengerPaper'");
    target.mPaperTypeView = (VSCommonInfoBar) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.goToPassengerPaper();
        }
      });
    view = finder.findRequiredView(source, R.id.usercardcode, "field 'mPapercodeTxt'");
    target.mPapercodeTxt = (VSEditableInfoBar) view;
    view = finder.findRequiredView(source, R.id.phonecode, "field 'mPhoneTxt'");
    target.mPhoneTxt = (VSEditableInfoBar) view;
    // Back is bound only as a click target; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.left_back, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.close();
        }
      });
    // Like back, the save button is wired for clicks without being stored.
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
   * Drops the view references so the activity no longer holds the six views.
   */
  public static void reset(ModifyPassengerActivity target) {
    target.mDelete_btn = null;
    target.mTitle = null;
    target.mUserNameTxt = null;
    target.mPaperTypeView = null;
    target.mPapercodeTxt = null;
    target.mPhoneTxt = null;
  }
}
