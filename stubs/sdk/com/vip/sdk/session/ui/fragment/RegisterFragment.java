package com.vip.sdk.session.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalsalia.vswlx.R;
import com.vip.sdk.customui.fragment.BaseFragment;
import com.vip.sdk.session.Session;
import com.vip.sdk.session.control.SessionActionConstants;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) session: the register screen. Its layout holds userName_ET,
 * passWord_ET and the button register_BTN, which signs the new user in; it closes on SESSION_REGISTER_SUCCESS.
 */
public abstract class RegisterFragment extends BaseFragment implements View.OnClickListener {

    protected EditText userName_ET;
    protected EditText passWord_ET;

    @Override
    protected void initView(View rootView) {
        userName_ET = (EditText) rootView.findViewById(R.id.userName_ET);
        passWord_ET = (EditText) rootView.findViewById(R.id.passWord_ET);
    }

    @Override
    protected void initListener() {
        listen(this, R.id.register_BTN);
    }

    @Override
    protected void onReceiveBroadcast(String action, Intent intent) {
        if (SessionActionConstants.SESSION_REGISTER_SUCCESS.equals(action)) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.register_BTN) {
            Session.signIn(getActivity(), userName_ET.getText().toString().trim(), passWord_ET.getText().toString(),
                    SessionActionConstants.SESSION_REGISTER_SUCCESS);
        }
    }
}
