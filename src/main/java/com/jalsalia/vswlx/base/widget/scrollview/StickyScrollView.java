/*
 * Tracks each gesture in dispatchTouchEvent using the view-relative Y of the touch-down and of the
 * previous event, and leaves the scrolling itself to ScrollView. A downward move counts as a pull
 * only while the view is at scroll position 0. The pull flag is cleared on every touch-down and
 * reported on release together with the direction from the touch-down point. Without a listener,
 * events pass straight through.
 */
package com.jalsalia.vswlx.base.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The product detail's ScrollView. It reports its gestures to an OnScrollUpOrDownListener: the
 * touch-down, every scroll position, each downward pull while already at the top, and the release
 * (after onResetMeasure) with whether it was such a pull and whether the finger went up.
 */
public class StickyScrollView extends ScrollView {

    public interface OnScrollUpOrDownListener {
        void onActionDown();

        void onScrollChangge(int scrollY);

        void onScrollMoveDistance(int distance);

        void onResetMeasure();

        void onActionUp(boolean isRefresh, boolean isUp);
    }

    private OnScrollUpOrDownListener mListener;
    private float mDownY;
    private float mLastY;
    private boolean mPulled;

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollUpOrDownListener(OnScrollUpOrDownListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires for every scroll change, whether it comes from touch, a fling or a scrollBy call
        // such as WlxWebView's forwarded drag.
        if (mListener != null) {
            mListener.onScrollChangge(t);
        }
    }

    // dispatchTouchEvent sees the whole gesture, also when a child (a web view) takes the touch.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mListener != null) {
            float y = ev.getY();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = mLastY = y;
                    mPulled = false;
                    mListener.onActionDown();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only the increment since the previous event is sent; for example, moving
                    // from y 100 to 130 at the top reports 30.
                    if (getScrollY() == 0 && y > mLastY) {
                        mPulled = true;
                        mListener.onScrollMoveDistance((int) (y - mLastY));
                    }
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // onResetMeasure always comes before onActionUp, and a cancelled gesture is
                    // reported the same way as a release.
                    mListener.onResetMeasure();
                    // isUp is true when the release point is above the touch-down point.
                    mListener.onActionUp(mPulled, y < mDownY);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
