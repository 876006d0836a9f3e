package com.vip.sdk.session.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalsalia.vswlx.R;
import com.vip.sdk.customui.fragment.BaseFragment;
import com.vip.sdk.session.Session;
import com.vip.sdk.session.control.SessionActionConstants;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) session: the login screen. Its layout holds userName_ET and
 * passWord_ET, the button login_BTN and optionally register_BTN and forgetPW_TV; it closes on a sign-in.
 */
public abstract class LoginFragment extends BaseFragment implements View.OnClickListener {

    protected EditText userName_ET;
    protected EditText passWord_ET;

    @Override
    protected void initView(View rootView) {
        userName_ET = (EditText) rootView.findViewById(R.id.userName_ET);
        passWord_ET = (EditText) rootView.findViewById(R.id.passWord_ET);
    }

    @Override
    protected void initListener() {
        listen(this, R.id.login_BTN, R.id.register_BTN, R.id.forgetPW_TV);
    }

    @Override
    protected String[] provideBroadcastActions() {
        return new String[]{SessionActionConstants.SESSION_LOGIN_SUCCESS, SessionActionConstants.SESSION_REGISTER_SUCCESS};
    }

    @Override
    protected void onReceiveBroadcast(String action, Intent intent) {
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_BTN:
                Session.signIn(getActivity(), userName_ET.getText().toString().trim(), passWord_ET.getText().toString(),
                        SessionActionConstants.SESSION_LOGIN_SUCCESS);
                break;
            case R.id.register_BTN:
                Session.startRegister(getActivity());
                break;
            case R.id.forgetPW_TV:
                Session.startFindPassword(getActivity());
                break;
            default:
                break;
        }
    }
}
