/*
 * Hosts the find-password screen on top of FindPasswordViewActivity, supplying the layout and
 * placing the password fragment in root_container. initView reuses a fragment already in the
 * container, or asks ExpandSessionFragmentCreator for the find-password fragment and adds it. Both
 * the title's left button and the hardware back key open a confirmation dialog instead of closing.
 * Only the dialog's right-hand OK button finishes the activity.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.vip.sdk.custom.ISDKFragmentCreator;
import com.vip.sdk.session.ui.activity.FindPasswordViewActivity;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.dialog.DialogListener;
import com.jalsalia.vswlx.base.widget.dialog.DialogViewer;
import com.jalsalia.vswlx.view.mine.controller.ExpandSessionFragmentCreator;
import com.jalsalia.vswlx.view.mine.fragment.NewFindPasswordViewFragment;

/*
 * 找回密码视图
 */

public class NewAccountFindPasswordActivity extends FindPasswordViewActivity implements View.OnClickListener {

    /* 主视图 */
    protected NewFindPasswordViewFragment findPasswordViewFragment;
    private FragmentManager fragmentManager;
    /**
     * Begun in initView but committed only when a new fragment has to be added.
     */
    private FragmentTransaction transaction;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.findpwd_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        // A recreated screen keeps the fragment restored from its saved state.
        findPasswordViewFragment = (NewFindPasswordViewFragment) fragmentManager.findFragmentById(R.id.root_container);
        if (findPasswordViewFragment == null) {
            // The creator's result is cast to NewFindPasswordViewFragment, so this type must map
            // to that class or a ClassCastException follows.
            findPasswordViewFragment = (NewFindPasswordViewFragment) ExpandSessionFragmentCreator
                    .getFragment(ISDKFragmentCreator.SDKFragmentType.SDK_SESSION_FindPWDFragment);
            transaction.add(R.id.root_container, findPasswordViewFragment).commit();
        }

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLeftClicked() {
        // The title's back button behaves the same as the hardware back key.
        showExitDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the base class does not close the screen; other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出找回密码提示窗口
     */
    @Override
    protected void showExitDialog() {
        DialogViewer dialogViewer = new DialogViewer(this,
                getString(R.string.session_findpassword_exit_tips_text),
                0, null,
                getString(R.string.cancel),
                getString(R.string.ok),
                new DialogListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, boolean isLeftButonClick,
                                              boolean isRightButtonClick) {
                        // Right is OK and closes the whole screen; left is cancel and only hides
                        // the dialog, keeping the user on the form.
                        if (isRightButtonClick) {
                            NewAccountFindPasswordActivity.this.finish();
                        }
                        if (isLeftButonClick) {
                            dialog.dismiss();
                        }
                    }

                });
        dialogViewer.show();
    }
}
