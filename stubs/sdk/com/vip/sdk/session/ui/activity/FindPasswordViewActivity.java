package com.vip.sdk.session.ui.activity;

import com.vip.sdk.customui.activity.BaseActivity;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) session: the activity of the find-password screen; going back
 * asks first through showExitDialog().
 */
public abstract class FindPasswordViewActivity extends BaseActivity {

    @Override
    public void onLeftClicked() {
        showExitDialog();
    }

    protected abstract void showExitDialog();
}
