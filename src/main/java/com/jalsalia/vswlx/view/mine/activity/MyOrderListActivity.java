/*
 * Hosts the order list. onCreate sets the layout, creates MyOrderListFragment through newInstance
 * with the saved state, and hands it with its tag to FragmentExchangeController.initFragment on
 * the support fragment manager.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.os.Bundle;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.mine.fragment.MyOrderListFragment;

public class MyOrderListActivity extends BaseActivity {

    MyOrderListFragment mOrderListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_orderlist_activity_layout);
        // A new fragment object is made on every create, including after recreation.
        mOrderListFragment = MyOrderListFragment.newInstance(savedInstanceState);
			/*
			 * 添加碎片
			 */
            if (getSupportFragmentManager() != null)
                FragmentExchangeController.initFragment(getSupportFragmentManager(),
                        mOrderListFragment, mOrderListFragment.getTAG());
        }

}
