package com.vip.sdk.session.control.flow;

import android.content.Context;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) session: where the login, register and find-password screens are; the app registers one with Session.setSessionFlow.
 */
public abstract class SessionFlow {

    public abstract void enterNormalLogin(Context context);

    public abstract void enterRegister(Context context);

    public abstract void enterFindPassword(Context context);
}
