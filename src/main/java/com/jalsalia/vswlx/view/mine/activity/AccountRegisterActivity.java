/*
 * Works like the login screen but with the register layout and fragment type. The fragment goes
 * into root_container only when savedInstanceState is null, since on recreation the fragment
 * manager restores it itself.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.os.Bundle;

import com.vip.sdk.custom.ISDKFragmentCreator;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.view.mine.controller.ExpandSessionFragmentCreator;

/**
 * Register screen: hosts the session fragment that ExpandSessionFragmentCreator gives for this type.
 */
public class AccountRegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity_layout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.root_container, ExpandSessionFragmentCreator
                    .getFragment(ISDKFragmentCreator.SDKFragmentType.SDK_SESSION_RegisterFragment)).commit();
        }
    }
}
