/*
 * Shows the product list by setting the activity layout, creating a TravelListFragment from the
 * launching intent's extras, and handing it to FragmentExchangeController under the fragment's own
 * tag.
 */
package com.jalsalia.vswlx.view.list.activity;

import android.os.Bundle;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.list.fragment.TravelListFragment;

/**
 * 产品列表Activity
 */
public class TravelProductListActivity extends BaseActivity {
    TravelListFragment mListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travelproduct_list_activity_layout);
        // The extras bundle is the fragment's only input here, and it is null when the activity
        // was started without extras.
        mListFragment = TravelListFragment.newInstance(getIntent().getExtras());
        if (getSupportFragmentManager() != null) {
            FragmentExchangeController.initFragment(getSupportFragmentManager(), mListFragment, mListFragment.getTAG());
        }
    }

}
