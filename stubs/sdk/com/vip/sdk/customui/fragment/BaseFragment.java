package com.vip.sdk.customui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) custom UI: a fragment that shows provideLayoutResId(), runs
 * initView, initListener and initData in that order, and hands the local broadcasts of
 * provideBroadcastActions() to onReceiveBroadcast while it lives.
 */
public abstract class BaseFragment extends Fragment {

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent.getAction(), intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] actions = provideBroadcastActions();
        if (actions == null) return;
        IntentFilter filter = new IntentFilter();
        for (String action : actions) filter.addAction(action);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(provideLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        initData(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /** Sets listener on those of the views ids that the layout has. */
    protected void listen(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            View view = getView().findViewById(id);
            if (view != null) view.setOnClickListener(listener);
        }
    }

    protected abstract int provideLayoutResId();

    protected abstract void initView(View rootView);

    protected abstract void initListener();

    protected void initData(View rootView, Bundle savedInstanceState) {
    }

    protected String[] provideBroadcastActions() {
        return null;
    }

    protected void onReceiveBroadcast(String action, Intent intent) {
    }
}
