/*
 * Extends the SDK login fragment with its own layout and a button that shows or hides the
 * password. initView looks up the toggle icon, and initListener sends its clicks to onClick.
 * onClick switches the password field between plain and masked text and keeps the icon's selected
 * state in step with the flag.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.vip.sdk.session.ui.fragment.LoginFragment;
import com.jalsalia.vswlx.R;

public class ExpandLoginFragment extends LoginFragment{


	ImageView mShowPwdView;
	/**
	 * When false the password is masked. Each tap on the toggle flips it.
	 */
	boolean isShowPwd = false;
	
    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_login;
    }
	
    @Override
	protected void initView(View rootView) {
		super.initView(rootView);
		mShowPwdView = (ImageView) rootView.findViewById(R.id.password_show);
	}
	
    protected void initData(View rootView,Bundle savedInstanceState){
    	super.initData(rootView,savedInstanceState);
    }
    

    @Override
	protected void onReceiveBroadcast(String action, Intent intent) {
		super.onReceiveBroadcast(action, intent);
		// Logs every broadcast this fragment receives after the SDK has handled it.
		Log.d("logxx",action + "ExpandLoginFragment");
	}
    
	@Override
	public void onClick(View v) {
		super.onClick(v);
        switch (v.getId()){
            case R.id.password_show:
            	// Swaps the transformation method rather than the input type, so the typed text is
            	// kept.
            	if(!isShowPwd){
            		passWord_ET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            	} else {
            		passWord_ET.setTransformationMethod(PasswordTransformationMethod.getInstance());
            	}
            	
            	mShowPwdView.setSelected(!isShowPwd);
            	isShowPwd = !isShowPwd;
                break;

            default:
                break;
        }
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		mShowPwdView.setOnClickListener(this);
	}
	
}
