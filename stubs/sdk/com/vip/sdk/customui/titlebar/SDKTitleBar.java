package com.vip.sdk.customui.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) custom UI: a title bar with a left button, a title and a right
 * button (texts from the layout's title, leftLabel and rightLabel) that reports clicks to its ISDKTitleBar.
 */
public class SDKTitleBar extends LinearLayout implements View.OnClickListener {

    private final TextView mLeft;
    private final TextView mTitle;
    private final TextView mRight;
    private ISDKTitleBar mListener;

    public SDKTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SDKTitleBar);
        String left = a.getString(R.styleable.SDKTitleBar_leftLabel);
        mLeft = addPart(left != null ? left : "返回", 0);
        mTitle = addPart(a.getString(R.styleable.SDKTitleBar_title), 1);
        mRight = addPart(a.getString(R.styleable.SDKTitleBar_rightLabel), 0);
        a.recycle();
    }

    private TextView addPart(String text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 0, 24, 0);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, weight));
        return view;
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setSDKTitlebarListener(ISDKTitleBar listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) return;
        if (v == mLeft) {
            mListener.onLeftClicked();
        } else if (v == mRight) {
            mListener.onRightClicked();
        } else {
            mListener.onTitleClicked();
        }
    }
}
