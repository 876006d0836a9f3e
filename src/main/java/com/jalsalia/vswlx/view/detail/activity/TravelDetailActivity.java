/*
 * Hosts a TravelDetailFragment, giving it the launching intent's extras as its arguments, and
 * forwards activity results to the fragment's wb object when one is set.
 */
package com.jalsalia.vswlx.view.detail.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.detail.fragment.TravelDetailFragment;

public class TravelDetailActivity extends BaseActivity {
    TravelDetailFragment mTravelDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traveldetail_activity_layout);
        // If the intent has no extras, getExtras() returns null and that null becomes the
        // fragment's arguments; only a null intent gets an empty Bundle.
        if (getIntent() != null) {
            mTravelDetailFragment = TravelDetailFragment.newInstance(getIntent().getExtras());
        } else {
            mTravelDetailFragment = TravelDetailFragment.newInstance(new Bundle());
        }

        if (getSupportFragmentManager() != null) {
            // The fragment is registered under its own getTAG() value.
            FragmentExchangeController.initFragment(getSupportFragmentManager(), mTravelDetailFragment,
                    mTravelDetailFragment.getTAG());
        }
    }

    /** Weibo's authorisation, started by the fragment's WBShare on this activity, answers here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mTravelDetailFragment is always assigned in onCreate; only wb can be null, and then the
        // result is not forwarded.
        if (mTravelDetailFragment.wb != null) {
            mTravelDetailFragment.wb.onActivityResult(requestCode, resultCode, data);
        }
    }
}
