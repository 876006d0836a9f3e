/*
 * Adds nothing to Switch except a place to declare the callback interface used by switch rows.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

/**
 * The on/off switch of a WMMineItemView row (id switcher in wm_user_center_item_layout); its
 * changes reach a NotificationListener through WMMineItemView.setSwitchListener.
 */
public class NotificationSwitchViewer extends Switch {

    public interface NotificationListener {
        /**
         * switchV is the button that changed, and isSwitch is its new checked state.
         */
        void onSwitched(View switchV, boolean isSwitch);
    }

    public NotificationSwitchViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
