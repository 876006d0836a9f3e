/*
 * Builds its two text views in code from the styled attributes instead of inflating a layout; only
 * the value can be changed afterwards.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

/**
 * A tappable info row: a title on the left and a value (or its hint) on the right, from the
 * VSInfoBar attributes infobar_title_text, infobar_value_text and infobar_value_hint.
 */
public class VSCommonInfoBar extends LinearLayout {

    private final TextView mValue;

    public VSCommonInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VSInfoBar);
        TextView title = new TextView(context);
        // An absent attribute reads as null, which the TextView shows as empty.
        title.setText(a.getString(R.styleable.VSInfoBar_infobar_title_text));
        mValue = new TextView(context);
        mValue.setText(a.getString(R.styleable.VSInfoBar_infobar_value_text));
        // The hint shows only while the value text is empty.
        mValue.setHint(a.getString(R.styleable.VSInfoBar_infobar_value_hint));
        a.recycle();
        mValue.setGravity(Gravity.END);
        addView(title);
        // Width 0 with weight 1 gives the value all the space left after the title, and END
        // gravity pushes its text to the right edge.
        addView(mValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setValueText(String text) {
        mValue.setText(text);
    }
}
