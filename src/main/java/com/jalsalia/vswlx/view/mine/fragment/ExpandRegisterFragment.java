/*
 * Extends the SDK register fragment with its own layout, a password show/hide toggle and a
 * terms-of-service link. initView colours part of the terms text and looks up both views, and
 * initListener routes their clicks to onClick. The fragment also listens for register and several
 * login success broadcasts and closes its host activity on two of them. When the fragment is
 * destroyed, the soft keyboard is hidden for the name and password fields.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vip.sdk.session.common.utils.Utils;
import com.vip.sdk.session.control.SessionActionConstants;
import com.vip.sdk.session.ui.fragment.RegisterFragment;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.view.mine.activity.TermsOfServiceActivity;

public class ExpandRegisterFragment  extends RegisterFragment{
	
	ImageView mShowPwdView;
	boolean isShowPwd = false;
	
    protected TextView tos_TV;

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        mShowPwdView = (ImageView) rootView.findViewById(R.id.password_show);
        tos_TV = (TextView) rootView.findViewById(R.id.terms_of_service);

        if (tos_TV != null) {
            SpannableString sp = new SpannableString(getString(R.string.session_register_tos_text));
            // Colours characters 8 to 11 (end index 12 exclusive) in the blue RGB 29,148,209. The
            // string must have at least 12 characters, or setSpan throws
            // IndexOutOfBoundsException.
            sp.setSpan(new ForegroundColorSpan(Color.rgb(0x1d, 0x94, 0xd1)), 8, 12, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tos_TV.setText(sp);
        }
    }
  
    @Override
    protected String[] provideBroadcastActions() {
        // These are the actions this fragment receives in onReceiveBroadcast.
        return new String[]{
                SessionActionConstants.SESSION_REGISTER_SUCCESS,
                SessionActionConstants.SESSION_LOGIN_SUCCESS,
                SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS,
                SessionActionConstants.SESSION_WEIBO_LOGIN_SUCCESS,
                SessionActionConstants.SESSION_WEIXIN_LOGIN_SUCCESS,
        };
    }
  
    @Override
    protected void onReceiveBroadcast(String action, Intent intent) {
		super.onReceiveBroadcast(action, intent);
		// Only standard and other-login success close the activity. Register, Weibo and WeChat
		// successes are left to the superclass.
		if (SessionActionConstants.SESSION_LOGIN_SUCCESS.equals(action)) {
			getActivity().finish();
		} else if(SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS.equals(action)) {
			getActivity().finish();
		} 
    }

    @Override
	protected void initListener() {
		super.initListener();
		// Unlike initView, this line does not check tos_TV for null, so the layout must contain
		// terms_of_service.
		tos_TV.setOnClickListener(this);
		mShowPwdView.setOnClickListener(this);
	}

    @Override
	public void onClick(View v) {
		super.onClick(v);
        switch (v.getId()) {
        
        case R.id.password_show:
        	// Same toggle as in the login screen: unmasks when hidden, masks when shown, then
        	// updates the icon and the flag.
        	if(!isShowPwd){
        		passWord_ET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        	} else {
        		passWord_ET.setTransformationMethod(PasswordTransformationMethod.getInstance());
        	}
        	
        	mShowPwdView.setSelected(!isShowPwd);
        	isShowPwd = !isShowPwd;
        	
            break;
			
		case R.id.terms_of_service:
			startActivity(new Intent(getActivity(), TermsOfServiceActivity.class));
			break;
			
        default:
            break;
        }
	}
    
	@Override
	public void onDestroy() {
		// Runs before super.onDestroy while the activity and edit fields are still available, so
		// the keyboard does not stay open.
		Utils.hideSoftInput(getActivity(), userName_ET, passWord_ET);
		super.onDestroy();
	}
}
