/*
 * Extends the SDK find-password fragment with its own layout and an eye icon that toggles whether
 * the password field shows plain text. The base class drives the setup through initView and
 * initListener, and this class adds the icon there. On destroy it hides the soft keyboard for both
 * input fields.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.vip.sdk.session.common.utils.Utils;
import com.vip.sdk.session.ui.fragment.FindPasswordViewFragment;
import com.jalsalia.vswlx.R;

public class NewFindPasswordViewFragment extends FindPasswordViewFragment {

    boolean isShowPwd = false;
    ImageView mShowPwdView;


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_findpawview;
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The icon looked up here is used by initListener, so the base class must call initView
        // before initListener.
        mShowPwdView = (ImageView) rootView.findViewById(R.id.password_show);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mShowPwdView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for its own views; this switch only adds the password_show
        // case.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.password_show:
                // When the text is hidden, HideReturnsTransformationMethod shows it in plain text,
                // and the flag flip below records the new state for the next tap.
                if (!isShowPwd) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                isShowPwd = !isShowPwd;
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard before super.onDestroy, while getActivity still returns the hosting
        // activity.
        Utils.hideSoftInput(getActivity(), et_username, et_password);
        super.onDestroy();
    }
}
