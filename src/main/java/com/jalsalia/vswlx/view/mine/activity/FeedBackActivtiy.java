/*
 * Sends both the back button and the commit button to one click handler. commit trims both fields
 * and checks them in order, stopping at the first failing check, so each tap shows at most one
 * toast. Valid input goes to UserPersonalInfoManager together with a ServerController whose
 * success callback shows a toast and closes the screen.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.mine.manager.UserPersonalInfoManager;

/**
 * 意见反馈: sends the typed text and e-mail address, then closes on success.
 */
public class FeedBackActivtiy extends BaseActivity implements View.OnClickListener {

    private EditText mContentEdit;
    private EditText mEmailEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);
        mContentEdit = (EditText) findViewById(R.id.feedback_content);
        mEmailEdit = (EditText) findViewById(R.id.email_edit);
        findViewById(R.id.titleview_btn_left).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than the back button is the commit button, the only other view
        // registered here.
        if (v.getId() == R.id.titleview_btn_left) {
            finish();
        } else {
            commit();
        }
    }

    /**
     * Both fields are required and the address must be valid; otherwise a toast says what is
     * wrong and nothing is sent.
     */
    private void commit() {
        // Trimmed, so input of only spaces counts as empty.
        String content = mContentEdit.getText().toString().trim();
        String email = mEmailEdit.getText().toString().trim();
        if (content.length() == 0) {
            ToastManager.show(this, getString(R.string.feedback_noempty));
        } else if (email.length() == 0) {
            ToastManager.show(this, getString(R.string.feedback_emailempty));
        } else if (!StringUtil.isValidEmail(email)) {
            ToastManager.show(this, getString(R.string.feedback_emailpattern));
        } else {
            // Each tap makes a new controller, and its callback is set before commitFeedBack
            // receives it.
            ServerController controller = new ServerController(this);
            controller.setCallBackInterface(new DefaultServerInterface() {
                @Override
                public void businessSuccess() {
                    // Runs the default success handling first, then shows the toast and closes the
                    // screen.
                    super.businessSuccess();
                    ToastManager.show(FeedBackActivtiy.this, "意见反馈提交成功");
                    finish();
                }
            });
            UserPersonalInfoManager.getInstance().commitFeedBack(this, controller, content, email);
        }
    }
}
