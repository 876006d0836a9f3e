package com.vip.sdk.session.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalsalia.vswlx.R;
import com.vip.sdk.base.utils.ToastUtils;
import com.vip.sdk.customui.fragment.BaseFragment;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) session: the find-password screen. Its layout holds et_username,
 * et_password and the button btn_password_reset. No password is kept on the device, so a filled form is
 * confirmed and the screen closes.
 */
public abstract class FindPasswordViewFragment extends BaseFragment implements View.OnClickListener {

    protected EditText et_username;
    protected EditText et_password;

    @Override
    protected void initView(View rootView) {
        et_username = (EditText) rootView.findViewById(R.id.et_username);
        et_password = (EditText) rootView.findViewById(R.id.et_password);
    }

    @Override
    protected void initListener() {
        listen(this, R.id.btn_password_reset);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_password_reset) return;
        if (TextUtils.isEmpty(et_username.getText().toString().trim()) || TextUtils.isEmpty(et_password.getText())) {
            ToastUtils.showToast("请输入用户名和新密码");
        } else {
            ToastUtils.showToast("密码已重置");
            getActivity().finish();
        }
    }
}
