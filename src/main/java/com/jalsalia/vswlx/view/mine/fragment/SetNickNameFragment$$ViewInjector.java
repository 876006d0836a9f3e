/*
 * Looks up the nickname editor's text field, counter label, clear button and title bar by id in
 * source and stores them on SetNickNameFragment. reset sets the same four fields back to null.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vip.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vswlx.R;

public class SetNickNameFragment$$ViewInjector {
  /**
   * The title bar is cast to SDKTitleBar, so the view at that id must be of that type. A missing
   * id stops the lookup with a message naming the field.
   */
  public static void inject(ButterKnife.Finder finder, final SetNickNameFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_num_count, "field 'mNumTxt'");
    target.mNumTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.del_btn, "field 'delButton'");
    target.delButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleBar'");
    target.mTitleBar = (SDKTitleBar) view;
  }

  public static void reset(SetNickNameFragment target) {
    target.editText = null;
    target.mNumTxt = null;
    target.delButton = null;
    target.mTitleBar = null;
  }
}
