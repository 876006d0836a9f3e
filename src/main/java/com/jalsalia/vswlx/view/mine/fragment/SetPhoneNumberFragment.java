/*
 * Edits a phone number and runs a 60-second resend countdown on a button. The text field shows a
 * clear button while it is non-empty. The title bar's right action validates the number with
 * StringUtil.isPhoneNumber and passes it to UserSettingActivity, while the left action just
 * closes. Pressing the resend button starts timer: each tick disables the button and shows the
 * seconds left, and the finish re-enables it with the get-code label. The keyboard opens when the
 * view is created, and the timer is cancelled in onDestroy.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.vip.sdk.base.utils.ToastUtils;
import com.vip.sdk.customui.titlebar.ISDKTitleBar;
import com.vip.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.manager.BeautyInputMethodManager;
import com.jalsalia.vswlx.base.manager.VSInputMethodManager;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.mine.activity.UserSettingActivity;

public class SetPhoneNumberFragment extends BaseFragment implements View.OnClickListener, ISDKTitleBar {

    @InjectView(R.id.edit_text)
    EditText editText;

    @InjectView(R.id.del_btn)
    ImageView delButton;

    @InjectView(R.id.title)
    SDKTitleBar mTitleBar;

    @InjectView(R.id.btn_resendcode)
    Button btn_resendcode;

    @InjectView(R.id.txt_tipphone)
    TextView txt_tipphone;

    /**
     * 时间统计类
     */
    protected CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // This runs about once a second over 60000 ms. millisUntilFinished / 1000 truncates, so
        // 59500 ms shows 59 followed by the after-label text.
        @Override
        public void onTick(long millisUntilFinished) {
            setViewState(btn_resendcode, CLOSE);
            btn_resendcode.setText((millisUntilFinished / 1000) + getString(R.string.session_findpassword_after_getcode_again));
            btn_resendcode.setTextColor(SetPhoneNumberFragment.this.getActivity().getResources().getColor(R.color.session_content_textcolor_sub));
        }

        @Override
        public void onFinish() {
            // Restores the enabled state, label and white text, so the button can start another
            // countdown.
            setViewState(btn_resendcode, OPEN);
            btn_resendcode.setText(R.string.session_findpassword_btn_getcode_text);
            btn_resendcode.setTextColor(SetPhoneNumberFragment.this.getActivity().getResources().getColor(R.color.session_white));
        }
    };

    /**
     * Status values for setViewState. Any value other than OPEN disables the view.
     */
    protected static final int OPEN = 1;
    protected static final int CLOSE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.set_phone_number_layout, null);
        ButterKnife.inject(this, root);
        mTitleBar.setSDKTitlebarListener(this);
        btn_resendcode.setOnClickListener(this);
        delButton.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs for the prefilled number, because the watcher is added before the
                // setText below.
                if (s.toString().length() == 0) {
                    delButton.setVisibility(View.GONE);
                } else {
                    delButton.setVisibility(View.VISIBLE);
                }

            }
        });
        root.setOnClickListener(this);
        if(getArguments() != null) {
            String phoneNumber = getArguments().getString("phonenumber");
            if(!TextUtils.isEmpty(phoneNumber)) {
                editText.setText(phoneNumber);
            }
        }
        VSInputMethodManager.showSoftInput(getActivity(), editText);
        return root;
    }

    private boolean checkInput() {
        // The validation rules live in StringUtil.isPhoneNumber. Every rejection shows the same
        // toast and keeps the fragment open.
        if (!StringUtil.isPhoneNumber(editText.getText().toString())) {
            ToastUtils.showToast("请填写正确的手机号码");
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // Each press restarts timer from 60 seconds. Once the first tick has disabled the
            // button, further presses are not delivered until onFinish enables it again.
            case R.id.btn_resendcode:
                getCode();
                break;
            case R.id.del_btn:
                editText.setText("");
                break;
            default:
                break;
        }
    }
    void getCode(){
        timer.start();
    }
    @Override
    public void onDestroy() {
        BeautyInputMethodManager.hideSoftInput(editText);
        // A countdown still running would tick on a fragment without an activity.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onTitleClicked() {

    }

    @Override
    public void onLeftClicked() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onRightClicked() {
        // The number is forwarded exactly as typed. The fragment closes only after validation
        // passes.
        if (checkInput()) {
            Activity activity = getActivity();
            if (activity instanceof UserSettingActivity) {
                ((UserSettingActivity) activity).onPhoneNumberEdit(editText.getText().toString());
            }
            getFragmentManager().popBackStack();
        }

    }
    /**
     * description：设置按钮状态
     */
    protected void setViewState(View v, int status) {
        if (status == OPEN) {
            v.setEnabled(true);
            if (v instanceof Button) {
            }
        } else {
            v.setEnabled(false);
            if (v instanceof Button) {
                ((Button) v).setBackgroundResource(R.drawable.resendcode_disabled);
            }
        }
    }
}
