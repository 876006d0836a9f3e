/*
 * Hosts the personal centre. onCreate creates MineFragment via newInstance with the saved state
 * and installs it through FragmentExchangeController under its tag. It keeps a reference that
 * onActivityResult uses to pass results on to the fragment's wbShare.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.mine.fragment.MineFragment;

/**
 * 个人详情页面 Activity层
 */
public class PersonalCenterActivity extends BaseActivity {

    MineFragment mPersonalCenterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_activity_layout);
        // onActivityResult depends on this field, which is assigned before any result can arrive.
        mPersonalCenterFragment = MineFragment.newInstance(savedInstanceState);
			/* 加载组件，加载Fragment */
			/*
			 * 添加碎片
			 */
            if (getSupportFragmentManager() != null)
                FragmentExchangeController.initFragment(getSupportFragmentManager(),
                        mPersonalCenterFragment, mPersonalCenterFragment.getTAG());
        }

    /** Weibo's authorisation, started by the fragment's WBShare on this activity, answers here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while wbShare exists; otherwise they stop at the superclass.
        if (mPersonalCenterFragment.wbShare != null) {
            mPersonalCenterFragment.wbShare.onActivityResult(requestCode, resultCode, data);
        }
    }

}
