/*
 * Binds the views of the user settings layout to the fields of UserSettingActivity and attaches
 * its two title-bar click handlers. inject looks up each id in source through the finder, casts
 * the view to the field's type and assigns it. For the back and save views it also attaches a
 * DebouncingOnClickListener that calls goBack or Save. reset sets the same eleven fields back to
 * null. inject must run before the activity reads any of these fields.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.CircleImageView;
import com.jalsalia.vswlx.base.widget.WMMineItemView;

public class UserSettingActivity$$ViewInjector
{
  /**
   * findRequiredView fails with an exception naming the quoted field when an id is absent from
   * source, so every id here must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final UserSettingActivity target, Object source)
  {
    target.mTitleView = finder.findRequiredView(source, R.id.title_container, "field 'mTitleView'");
    target.mTitleTextView = ((TextView)finder.findRequiredView(source, R.id.titleview_text, "field 'mTitleTextView'"));
    // The same view both fills mTitleBack and gets a click listener, so it is looked up once and
    // kept in view.
    View view = finder.findRequiredView(source, R.id.titleview_btn_left, "field 'mTitleBack' and method 'goBack'");
    target.mTitleBack = ((FrameLayout)view);
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.right_navbar_textview, "field 'mSaveRightBar' and method 'Save'");
    target.mSaveRightBar = ((TextView)view);
    // Save is debounced in the same way, which keeps a double tap from sending two save requests.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.Save();
      }
    });
    target.mHeadPhotoContainer = ((RelativeLayout)finder.findRequiredView(source, R.id.head_photo, "field 'mHeadPhotoContainer'"));
    view = finder.findRequiredView(source, R.id.mine_user_set_head, "field 'mSetHeadBtn'");
    target.mSetHeadBtn = ((CircleImageView)view);
    view = finder.findRequiredView(source, R.id.mine_user_set_nickname, "field 'mSetNickNameBtn'");
    target.mSetNickNameBtn = ((WMMineItemView)view);
    view = finder.findRequiredView(source, R.id.mine_user_set_brithday, "field 'mSetBirthDayBtn'");
    target.mSetBirthDayBtn = ((WMMineItemView)view);
    view = finder.findRequiredView(source, R.id.mine_user_set_phone, "field 'mSetPhoneBtn'");
    target.mSetPhoneBtn = ((WMMineItemView)view);
    view = finder.findRequiredView(source, R.id.mine_user_set_sex, "field 'mSetSexBtn'");
    target.mSetSexBtn = ((WMMineItemView)view);
    view = finder.findRequiredView(source, R.id.location, "field 'mSetLocation'");
    target.mSetLocation = ((WMMineItemView)view);
  }

  /**
   * Only nulls the fields; the click listeners stay on the views.
   */
  public static void reset(UserSettingActivity target)
  {
    target.mTitleView = null;
    target.mTitleTextView = null;
    target.mTitleBack = null;
    target.mSaveRightBar = null;
    target.mHeadPhotoContainer = null;
    target.mSetHeadBtn = null;
    target.mSetNickNameBtn = null;
    target.mSetBirthDayBtn = null;
    target.mSetPhoneBtn = null;
    target.mSetSexBtn = null;
    target.mSetLocation = null;
  }
}
