/*
 * Fills the five view fields of SetPhoneNumberFragment from source by resource id and clears them
 * in reset. The fragment's countdown timer reads btn_resendcode on every tick, so inject has to
 * run before that timer is started.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vip.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vswlx.R;

public class SetPhoneNumberFragment$$ViewInjector {
  /**
   * Every view is required, and each is cast to the field's declared type, such as Button for
   * btn_resendcode.
   */
  public static void inject(ButterKnife.Finder finder, final SetPhoneNumberFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = (EditText) view;
    view = finder.findRequiredView(source, R.id.del_btn, "field 'delButton'");
    target.delButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleBar'");
    target.mTitleBar = (SDKTitleBar) view;
    view = finder.findRequiredView(source, R.id.btn_resendcode, "field 'btn_resendcode'");
    target.btn_resendcode = (Button) view;
    view = finder.findRequiredView(source, R.id.txt_tipphone, "field 'txt_tipphone'");
    target.txt_tipphone = (TextView) view;
  }

  /**
   * Sets all five fields to null and touches nothing else on the fragment.
   */
  public static void reset(SetPhoneNumberFragment target) {
    target.editText = null;
    target.delButton = null;
    target.mTitleBar = null;
    target.btn_resendcode = null;
    target.txt_tipphone = null;
  }
}
