/*
 * Routes local broadcasts to screens: each activity builds one MessageReceiver, registers it in
 * onCreate for the actions a subclass lists, and unregisters it in onDestroy. An incoming intent
 * first settles any LoadingLayout waiting on that action, then is unpacked and handed to
 * onMessageReceive. addLoadLayout works between create and destroy, and a layout waits for only
 * the next broadcast of its action.
 */
package com.jalsalia.vswlx.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.jalsalia.vswlx.base.widget.LoadingLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's screens: while it lives it hears the local broadcasts of the actions
 * listReceiveActions() names and hands them to onMessageReceive.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Built per instance so its onMessage reaches this activity's override; the same receiver
     * object is passed to both register and unregister.
     */
    private final MessageReceiver mReceiver = new MessageReceiver() {
        @Override
        void onMessage(String action, int code, String msg, Serializable extra) {
            onMessageReceive(action, code, msg, extra);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listReceiveActions is read once, here, so a subclass's list must not depend on fields
        // set after super.onCreate; actions it adds later are not heard.
        mReceiver.register(this, listReceiveActions());
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no broadcast reaches a screen that is being torn
        // down.
        mReceiver.unregister(this);
        super.onDestroy();
    }

    /**
     * The actions this screen hears; none here.
     */
    protected String[] listReceiveActions() {
        return new String[0];
    }

    /**
     * One heard broadcast: its action, its "message_code" and "message_content" extras and its
     * Serializable "message_data" extra.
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
     * Registers for the actions on the support LocalBroadcastManager (where
     * com.vip.sdk.base.LocalBroadcasts sends) and ends the loading layouts waiting for an action:
     * finished on success, failed when "message_code" is not 1 or "message_content" is "1" (the
     * two ways the senders report a failure).
     */
    abstract static class MessageReceiver extends BroadcastReceiver {

        /**
         * One waiting layout per action; a second addLoadLayout for the same action replaces the
         * first, which then never gets a finish or fail call.
         */
        private final Map<String, LoadingLayout> mLoadLayouts = new HashMap<String, LoadingLayout>();

        void register(Context context, String[] actions) {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            // With the base class's empty action list the filter matches nothing, so such a screen
            // hears no broadcasts.
            LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        }

        void unregister(Context context) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }

        void addLoadLayout(String action, LoadingLayout layout) {
            mLoadLayouts.put(action, layout);
            layout.onLoadingStart();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing code reads as 0, which the check below treats as a failure.
            int code = intent.getIntExtra("message_code", 0);
            String msg = intent.getStringExtra("message_content");
            // remove rather than get: each waiting layout is settled by one broadcast only, and
            // later broadcasts of that action find nothing.
            LoadingLayout layout = mLoadLayouts.remove(action);
            if (layout != null) {
                // Example: code 1 with content "ok" finishes; code 1 with content "1" fails with
                // no text; code 3 with content "timeout" fails showing "timeout".
                if (code == 1 && !"1".equals(msg)) {
                    layout.onLoadingFinish();
                } else {
                    // Under code 1 the content is the failure flag, not a text to show.
                    layout.onLoadFail(code, code == 1 ? null : msg);
                }
            }
            // The screen is told after the layout is settled, whether or not a layout was waiting.
            onMessage(action, code, msg, intent.getSerializableExtra("message_data"));
        }

        abstract void onMessage(String action, int code, String msg, Serializable extra);
    }
}
