/*
 * Shows a product detail screen and builds a bottom share sheet, reporting Weibo share results as
 * toasts. onCreate only sets the layout. shareProduct inflates the sheet, keeps it in mDialogView
 * and asks DialogManager to show a dialog under the tag IMG_OPERATION_DIALOG. getCustomerView, the
 * CustomerFragmentCallBack hook, hands back that stored view. Every button in the sheet shares one
 * listener that removes the fragment with that same tag. onResponse turns the Weibo SDK result
 * code into a toast.
 */
package com.jalsalia.vswlx.view.classify.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.constant.WBConstants;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vswlx.base.manager.DialogManager;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.base.manager.WBShare;

import java.io.Serializable;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener, CustomerFragmentCallBack, IWeiboHandler.Response {
    private WBShare wbShare;
    /**
     * Used both to show the share dialog and to remove it, so the two calls must keep the same tag
     * for the buttons to close it.
     */
    private String IMG_OPERATION_DIALOG = "share_dialog";
    /**
     * The share sheet last built by shareProduct; null until it first runs, and each call replaces
     * it.
     */
    private View mDialogView;
    private IWeiboShareAPI mWeiboShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_layout);
    }

    private void initViews() {

    }

    private void initListeners() {

    }

    @Override
    protected void onMessageReceive(String action, int code, String desc, Serializable serializable) {
        super.onMessageReceive(action, code, desc, serializable);
    }

    private void sendBroadForProductFav() {

    }

    @Override
    protected String[] listReceiveActions() {
        // Lists no actions for BaseActivity's message receiving, so onMessageReceive here only
        // passes on to the base class.
        return new String[0];
    }

    private void setViewData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void shareProduct() {
        // One listener serves all four buttons, so a tap on any of them, share buttons included,
        // only closes the sheet.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentExchangeController.removeFragment(getSupportFragmentManager(), IMG_OPERATION_DIALOG);
            }
        };

        // Inflated with a null parent, so the root's XML layout attributes are not applied; the
        // params are set by hand below.
        View view = getLayoutInflater().inflate(R.layout.share_type_dialog_layout, null);
        TextView share_to_sina = (TextView) view.findViewById(R.id.share_btn1);
        share_to_sina.setOnClickListener(listener);
        TextView share_to_weixin = (TextView) view.findViewById(R.id.share_btn2);
        share_to_weixin.setOnClickListener(listener);
        TextView share_to_pengyouquan = (TextView) view.findViewById(R.id.share_btn3);
        share_to_pengyouquan.setOnClickListener(listener);
        View bottomBtn = view.findViewById(R.id.btn_bottom);
        bottomBtn.setOnClickListener(listener);
        mDialogView = view;

        // Full width, natural height, pinned to the bottom of a FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mDialogView.setLayoutParams(params);

        // The view itself is not passed here; it is stored in mDialogView before this call and
        // reachable through getCustomerView.
        DialogManager.showCustomViewDialog(this,
                null, IMG_OPERATION_DIALOG);
    }

    /**
     * Ignores dialogTag and returns whatever shareProduct last built, or null if it has not run
     * yet.
     */
    @Override
    public View getCustomerView(String dialogTag) {
        return mDialogView;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Codes other than the three listed show no toast; the failure case appends the SDK's
        // errMsg.
        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                Toast.makeText(this, "ok", Toast.LENGTH_LONG).show();
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                Toast.makeText(this, "Error Message: " + baseResponse.errMsg, Toast.LENGTH_LONG).show();
                break;
        }
    }
    @Override
    protected void onNewIntent(Intent paramIntent) {
        super.onNewIntent(paramIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
