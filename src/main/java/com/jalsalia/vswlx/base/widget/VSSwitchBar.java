/*
 * Owns a Switch that is created in the constructor but attached only after inflation, and forwards
 * the checked state and its listener to it.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

/**
 * A settings row with a switch. The switch is its direct child, added after the children the
 * layout gives (a label), so a listener can reach the bar through the button's parent.
 */
public class VSSwitchBar extends LinearLayout {

    private final CompoundButton mSwitch;

    public VSSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mSwitch = new Switch(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the layout's own children are added, so the switch lands last, at the row's
        // right end.
        addView(mSwitch);
    }

    /** The listener gets the switch itself (its parent is this bar). */
    public void setOnCheckdChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }

    public void setSwitchChecked(boolean checked) {
        // setChecked calls the listener whenever the state actually changes, including changes
        // made here in code.
        mSwitch.setChecked(checked);
    }

    public boolean isSwitchChecked() {
        return mSwitch.isChecked();
    }
}
