/*
 * Binds MineFragment's header views to its fields and connects its tappable rows to its handler
 * methods. Each view is looked up by resource id in the given source through the Finder. inject
 * must run once the fragment's layout exists and before any bound field is read. reset undoes only
 * the field side by clearing the five view references. The click handlers are wrapped in
 * ButterKnife's DebouncingOnClickListener, which suppresses a rapid second tap before the handler
 * has run again.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;

public class MineFragment$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which throws with the description string in its message
     * when the id is absent from the source. The layout must therefore contain all fourteen ids
     * used here.
     */
    public static void inject(ButterKnife.Finder finder, final com.jalsalia.vswlx.view.mine.fragment.MineFragment target, Object source) {
        // This one local is reused for every lookup in turn. Each view is stored or given its
        // listener before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.login_icon, "field 'mHeadView'");
        target.mHeadView = view;
        // The login_btn view serves two purposes: it is kept in mLoginTxt and it also dispatches
        // taps to gotoLoginPage.
        view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginTxt' and method 'gotoLoginPage'");
        target.mLoginTxt = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.gotoLoginPage();
            }
        });
        view = finder.findRequiredView(source, R.id.register_btn, "field 'mRegisterTxt' and method 'registerPage'");
        target.mRegisterTxt = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.registerPage();
            }
        });
        view = finder.findRequiredView(source, R.id.mine_main_login_btn, "field 'mLoginBtn'");
        // The cast throws ClassCastException if the layout puts a widget other than a TextView
        // under this id.
        target.mLoginBtn = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.mine_main_user_icon_iv, "field 'mLoginHeadView'");
        target.mLoginHeadView = (com.jalsalia.vswlx.base.widget.CircleImageView) view;
        // Views bound only for clicks get no field, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.customer_phone, "method 'gotoVIPService'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.gotoVIPService();
            }
        });
        view = finder.findRequiredView(source, R.id.go_comment_bar, "method 'goMarkToComment'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.goMarkToComment();
            }
        });
        view = finder.findRequiredView(source, R.id.suggest_bar, "method 'goToFeedBackActivity'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.goToFeedBackActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.my_order, "method 'goToOrderListActivity'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.goToOrderListActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.passager_infor_set, "method 'gotoPassenger'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.gotoPassenger();
            }
        });
        view = finder.findRequiredView(source, R.id.invoice, "method 'gotoInvoice'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.gotoInvoice();
            }
        });
        view = finder.findRequiredView(source, R.id.mine_main_settings_btn, "method 'gotoSettings'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.gotoSettings();
            }
        });
        view = finder.findRequiredView(source, R.id.goto_mainpage, "method 'goHomePage'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.goHomePage();
            }
        });
        view = finder.findRequiredView(source, R.id.invite_bar, "method 'shareApp'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.shareApp();
            }
        });
    }
    /**
     * Nulls only the five view fields. The click listeners set by inject stay attached to their
     * views and still reference the target.
     */
    public static void reset(com.jalsalia.vswlx.view.mine.fragment.MineFragment target) {
        target.mHeadView = null;
        target.mLoginTxt = null;
        target.mRegisterTxt = null;
        target.mLoginBtn = null;
        target.mLoginHeadView = null;
    }
}
