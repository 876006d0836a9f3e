/*
 * Sends the session SDK's login, registration and password-recovery steps to this app's own
 * screens. Each override builds an explicit Intent for its activity and starts it from the Context
 * it receives, with no extras or flags added.
 */
package com.jalsalia.vswlx.view.mine.manager;

import android.content.Context;
import android.content.Intent;

import com.vip.sdk.session.control.flow.SessionFlow;
import com.jalsalia.vswlx.view.mine.activity.AccountLoginActivity;
import com.jalsalia.vswlx.view.mine.activity.AccountRegisterActivity;
import com.jalsalia.vswlx.view.mine.activity.NewAccountFindPasswordActivity;

public class VSTravelSessionFlow extends SessionFlow {

    @Override
    public void enterNormalLogin(Context context) {
        context.startActivity(new Intent(context, AccountLoginActivity.class));
    }

    @Override
    public void enterRegister(Context context) {
        context.startActivity(new Intent(context, AccountRegisterActivity.class));
    }


    @Override
    public void enterFindPassword(Context context) {
        context.startActivity(new Intent(context, NewAccountFindPasswordActivity.class));
    }
}
