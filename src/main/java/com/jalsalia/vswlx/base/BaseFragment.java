/*
 * Gives fragments the same broadcast handling as BaseActivity by reusing its MessageReceiver,
 * registered against the host activity in onCreate and released in onDestroy. It also lets a
 * fragment finish its host or pop itself off the back stack.
 */
package com.jalsalia.vswlx.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalsalia.vswlx.base.widget.LoadingLayout;

import java.io.Serializable;

/**
 * Base of the app's fragments: while it lives it hears the local broadcasts of the actions
 * listReceiveActions() names and hands them to onMessageReceive (as BaseActivity does).
 */
public class BaseFragment extends Fragment {

    private final BaseActivity.MessageReceiver mReceiver = new BaseActivity.MessageReceiver() {
        @Override
        void onMessage(String action, int code, String msg, Serializable extra) {
            onMessageReceive(action, code, msg, extra);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is the context, so registration relies on the fragment being attached when
        // onCreate runs.
        mReceiver.register(getActivity(), listReceiveActions());
    }

    @Override
    public void onDestroy() {
        // Both calls ask LocalBroadcastManager for the host activity's instance, so the receiver
        // is removed from the same manager it was added to.
        mReceiver.unregister(getActivity());
        super.onDestroy();
    }

    /**
     * The actions this fragment hears; none here.
     */
    protected String[] listReceiveActions() {
        return new String[0];
    }

    /**
     * One heard broadcast, as in BaseActivity.onMessageReceive.
     */
    protected void onMessageReceive(String action, int code, String msg, Serializable extra) {
    }

    /**
     * Shows the layout loading until the action's broadcast comes.
     */
    protected void addLoadLayout(String action, LoadingLayout layout) {
        mReceiver.addLoadLayout(action, layout);
    }

    /**
     * Finishes the activity this fragment is in.
     */
    protected void closeAttachActivity() {
        getActivity().finish();
    }

    /**
     * Takes this fragment away by popping the back-stack entry it was added with (named by its
     * tag, see FragmentExchangeController.addFragment); a second call does nothing.
     */
    public void dismissSelf() {
        if (isAdded()) {
            // POP_BACK_STACK_INCLUSIVE pops the named entry itself as well as every entry added
            // after it, so fragments stacked above this one go too.
            getFragmentManager().popBackStack(getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
