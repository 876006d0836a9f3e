/*
 * Inflates its row layout into itself, then fills the left label, the right text and the
 * visibility of the text and switch from the styled attributes. Afterwards only the right text,
 * the switch state and a switch listener can be changed.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

/**
 * A row of the settings and profile screens (wm_user_center_item_layout): a label on the left,
 * a text on the right and, where asked, a switch; set from the WMMineItemViewStyle attributes
 * leftTvStr, rightTvStr, rightTvVisible (default true) and rightSwitcherVisible (default false).
 */
public class WMMineItemView extends LinearLayout {

    private final TextView mRightText;
    private final CompoundButton mSwitcher;

    public WMMineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // With this view as the root, the layout's views become children of the row, so the
        // findViewById calls below find them.
        inflate(context, R.layout.wm_user_center_item_layout, this);
        mRightText = (TextView) findViewById(R.id.right_tv);
        mSwitcher = (CompoundButton) findViewById(R.id.switcher);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WMMineItemViewStyle);
        ((TextView) findViewById(R.id.left_tv)).setText(a.getString(R.styleable.WMMineItemViewStyle_leftTvStr));
        mRightText.setText(a.getString(R.styleable.WMMineItemViewStyle_rightTvStr));
        mRightText.setVisibility(a.getBoolean(R.styleable.WMMineItemViewStyle_rightTvVisible, true) ? VISIBLE : GONE);
        mSwitcher.setVisibility(a.getBoolean(R.styleable.WMMineItemViewStyle_rightSwitcherVisible, false) ? VISIBLE : GONE);
        a.recycle();
    }

    public void setRightText(String text) {
        mRightText.setText(text);
    }

    public void setSwitchListener(final NotificationSwitchViewer.NotificationListener listener) {
        // Each call replaces the earlier listener; the adapter hands the changed button and its
        // new state to listener, which must not be null.
        mSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onSwitched(buttonView, isChecked);
            }
        });
    }

    public void setSwitchState(boolean on) {
        // A real change made here also reaches the listener set through setSwitchListener, so set
        // the state before adding the listener if that call should stay silent.
        mSwitcher.setChecked(on);
    }
}
