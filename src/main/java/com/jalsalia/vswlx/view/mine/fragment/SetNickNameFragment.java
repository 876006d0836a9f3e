/*
 * Edits a nickname in a text field with a live length counter and a clear button, and hands the
 * text to UserSettingActivity when the title bar's right action is pressed. After every change,
 * the TextWatcher updates the clear button's visibility and the "n/16" counter. checkInput gates
 * the submit: it rejects empty text silently and text longer than maxLength with a toast. The soft
 * keyboard is shown when the view is created and hidden in onDestroy, and the left title action
 * closes without saving.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalsalia.vswlx.base.manager.VSInputMethodManager;
import com.jalsalia.vswlx.view.mine.activity.UserSettingActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetNickNameFragment extends BaseFragment implements View.OnClickListener, ISDKTitleBar{

    @InjectView(R.id.edit_text)
    EditText editText;

    @InjectView(R.id.edit_num_count)
    TextView mNumTxt;

    @InjectView(R.id.del_btn)
    ImageView delButton;

    @InjectView(R.id.title)
    SDKTitleBar mTitleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.set_nickname_layout, null);
        ButterKnife.inject(this, root);
        mTitleBar.setSDKTitlebarListener(this);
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
                if (s.toString().length() == 0) {
                    delButton.setVisibility(View.GONE);
                } else {
                    delButton.setVisibility(View.VISIBLE);
                }

                // This counts chars, so each Chinese character counts as one. For example, 17
                // characters shows "17/16" in red, while 16 shows gray.
                mRealContentLength = s.length();
                mNumTxt.setText(mRealContentLength + "/" + maxLength);
                if (mRealContentLength > maxLength) {
                    mNumTxt.setTextColor(Color.RED);
                } else {
                    mNumTxt.setTextColor(Color.GRAY);
                }
            }
        });
        root.setOnClickListener(this);
        // The watcher is added before this point, so setting the prefilled nickname already
        // updates the counter and the clear button.
        if(getArguments() != null) {
            String nickname = getArguments().getString("nickname");
            if(!TextUtils.isEmpty(nickname)) {
                editText.setText(nickname);
            }
        }
        VSInputMethodManager.showSoftInput(getActivity(), editText);
        return root;
    }

    /**
     * This is the upper bound for both the counter color and checkInput. Text of exactly 16
     * characters is still accepted.
     */
    private final int maxLength = 16;
    private int mRealContentLength;// 输入内容的真实长度


    /**
     * Empty text returns false with no message, so the right action does nothing. Text over 16
     * characters shows a toast. Text made only of spaces passes, since only its length is checked.
     */
    private boolean checkInput() {
        if (editText.getText().toString().length() == 0) {
            return false;
        } else if (editText.getText().toString().length() > maxLength) {
            ToastUtils.showToast("昵称太长，不能朗朗上口");
            return false;
        } else {
            return true;
        }
    }

    /******************************************************************************
     * description:正则表达式验证用户输入信息是不是汉字，汉字长度在1-8之间，数字字母下划线，长度在1-16之间
     ******************************************************************************/
    private boolean RegexName(String name) {

        // The first alternative accepts 1 to 8 CJK ideographs in U+4E00 to U+9FA5, and the second
        // accepts 1 to 16 ASCII digits, letters or underscores. Input that mixes the two kinds
        // matches neither.
        String regx = "^[\u4e00-\u9fa5]{1,8}$|^[\\dA-Za-z_]{1,16}$";
        Pattern p = Pattern.compile(regx);
        Matcher m = p.matcher(name);
        return m.matches();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del_btn:
                // Clearing the text triggers the watcher, which hides this button and sets the
                // counter to 0/16.
                editText.setText("");
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // This pairs with the showSoftInput call in onCreateView.
        VSInputMethodManager.hideSoftInput(getActivity(), editText);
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
        // On success the text is sent untrimmed and the fragment closes. On failure the fragment
        // stays open so the input can be corrected.
        if (checkInput()) {
            Activity activity = getActivity();
            if (activity instanceof UserSettingActivity) {
                ((UserSettingActivity) activity).onNickNameEdit(editText.getText().toString());
            }
            getFragmentManager().popBackStack();
        }

    }
}
