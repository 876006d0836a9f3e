/*
 * Auto-advance is a Runnable that reposts itself on the view's handler. startAutoScroll removes
 * any pending run before posting, and detaching from the window removes it to end the loop. The
 * slow slide comes from a FactorScroller put into ViewPager by reflection. The runnable raises the
 * scroller's factor only around its own setCurrentItem call, so swipes keep factor 1. Height
 * fitting happens in onMeasure: the pages are measured, then the pager is measured again at the
 * tallest page's height.
 */
package com.jalsalia.vswlx.base.widget.vp_autoscroll;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * The home banner pager. startAutoScroll(ms) moves it to the next page (after the last, back to
 * the first) every ms milliseconds, with the slide lasting setScrollFactgor times its usual
 * duration (a user's swipe keeps the usual speed). With setShouldFitChildHeight it takes the
 * height of its tallest page, which a list row needs.
 */
public class AutoScrollViewPager extends ViewPager {

    private final FactorScroller mScroller;
    private boolean mFitChildHeight;
    /**
     * Duration multiplier for automatic slides: 1 keeps the usual speed, and 2 makes a slide take
     * twice as long.
     */
    private double mScrollFactor = 1;
    /**
     * Delay between advances in milliseconds; the runnable reuses it for every repost.
     */
    private int mInterval;

    private final Runnable mScrollToNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or only one page nothing moves, but the runnable still reposts, so
            // paging starts once more pages exist.
            if (adapter != null && adapter.getCount() > 1) {
                mScroller.factor = mScrollFactor;
                // Wraps with modulo: with 4 pages, page 3 advances to page 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
                // Reset so that later scrolls, such as a user's swipe, use the usual duration.
                mScroller.factor = 1;
            }
            // Reposts even when it did not move, so the loop runs until removeCallbacks stops it.
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new FactorScroller(context);
        // ViewPager has no setter for its scroller.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, mScroller);
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own scroller: pages then slide at the usual speed.
        }
    }

    public void setShouldFitChildHeight(boolean fitChildHeight) {
        mFitChildHeight = fitChildHeight;
        requestLayout();
    }

    public void setScrollFactgor(double scrollFactor) {
        mScrollFactor = scrollFactor;
    }

    /** Starts (or restarts) advancing one page every intervalMillis. */
    public void startAutoScroll(int intervalMillis) {
        mInterval = intervalMillis;
        // Removing any pending run first means repeated calls never leave two loops posting.
        removeCallbacks(mScrollToNext);
        postDelayed(mScrollToNext, intervalMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting loop when the pager leaves the window.
        removeCallbacks(mScrollToNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass lets the pager add its pages; the second uses their height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mFitChildHeight) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An UNSPECIFIED height lets each page report its natural height at the pager's
                // width spec.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // Measures again, using the tallest page as an exact height. Example: pages 180 and
            // 240 pixels tall give a 240-pixel pager.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /** A Scroller whose slides last factor times the duration asked for. */
    private static class FactorScroller extends Scroller {

        double factor = 1;

        FactorScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Example: factor 2 turns a 600 ms slide into 1200 ms, and the int cast drops any
            // fraction.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
