/*
 * Forwards to the StickyScrollView from setScrollView the part of a touch drag that would carry
 * the page past its top or bottom. The WebView still runs its own over-scroll handling, and with
 * no scroll view set it behaves as a plain WebView.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.jalsalia.vswlx.base.widget.scrollview.StickyScrollView;

/**
 * A WebView for the HTML sections of the product detail, which sit inside the detail's
 * StickyScrollView: a drag that the page cannot scroll any further scrolls that view instead.
 */
public class WlxWebView extends WebView {

    private StickyScrollView mScrollView;

    public WlxWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(StickyScrollView scrollView) {
        mScrollView = scrollView;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        int y = scrollY + deltaY;
        // Example: scrollY 0 and deltaY -12 give y -12, above the top, so the outer view scrolls
        // by -12, toward its own top. Flings have isTouchEvent false and are never forwarded.
        if (mScrollView != null && isTouchEvent && (y < 0 || y > scrollRangeY)) {
            mScrollView.scrollBy(0, deltaY);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
