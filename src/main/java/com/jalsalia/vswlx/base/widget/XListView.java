/*
 * Drives pull-to-refresh and pull-to-load from onTouchEvent. Move events grow the header's visible
 * height, or the footer's bottom padding, by the finger distance divided by PULL_RATIO. The
 * release then compares those sizes with the header content height to decide whether to call
 * onRefresh or onLoadMore. Only setHeaderVisible and setFooterPull change the sizes, and they also
 * redraw the progress bar and hint text, so mRefreshing and mLoading must be set before calling
 * them. The caller ends each request with stopRefresh or stopLoadMore.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

/**
 * The pull-to-refresh list of the home page and the product list. Its header (xlistview_header),
 * pulled down past its own height and released, calls IXListViewListener.onRefresh and stays open
 * until stopRefresh; its footer (xlistview_footer), pulled up as far at the end of the list while
 * loading more is enabled, calls onLoadMore and shows progress until stopLoadMore. Touches and
 * drag directions also go to a TouchListViewHandleSomeThingListener.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface TouchListViewHandleSomeThingListener {
        void doSomeThingWhenTouch();

        /** isShow: the finger moves down, i.e. the list goes back towards its top. */
        void doSomeThingWhenScroll(boolean isShow);
    }

    /** Finger distance per pixel of header or footer pull. */
    private static final float PULL_RATIO = 1.8f;

    private final View mHeader;
    private final View mHeaderProgress;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    /** The header content's height: the pull that starts a refresh (or a load). */
    private final int mHeaderHeight;
    private final View mFooter;
    private final View mFooterContent;
    private final View mFooterProgress;
    private final TextView mFooterHint;
    private String mFooterText;
    private IXListViewListener mListener;
    private TouchListViewHandleSomeThingListener mTouchListener;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * Visible header height in pixels, never negative: 0 means closed, mHeaderHeight means fully
     * shown.
     */
    private int mHeaderVisible;
    /**
     * Footer bottom padding in pixels, never negative; it grows while the user pulls up at the end
     * of the list.
     */
    private int mFooterPull;
    /**
     * -1 means no gesture is being tracked, and onTouchEvent then takes the next event's raw Y as
     * the starting point.
     */
    private float mLastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = inflate(context, R.layout.xlistview_header, null);
        // Read from the layout params, so the content needs a fixed pixel height in
        // xlistview_header. Both the header and the footer thresholds use this value.
        mHeaderHeight = mHeader.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
        mHeaderProgress = mHeader.findViewById(R.id.xlistview_header_progressbar);
        mHeaderHint = (TextView) mHeader.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTime = (TextView) mHeader.findViewById(R.id.xlistview_header_time);
        mFooter = inflate(context, R.layout.xlistview_footer, null);
        mFooterContent = mFooter.findViewById(R.id.xlistview_footer_content);
        mFooterProgress = mFooter.findViewById(R.id.xlistview_footer_progressbar);
        mFooterHint = (TextView) mFooter.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterText = context.getString(R.string.xlistview_footer_hint_normal);
        // The false argument keeps the header and footer from being selectable list items.
        addHeaderView(mHeader, null, false);
        addFooterView(mFooter, null, false);
        // Starts with the header collapsed and the footer hidden until setPullLoadEnable(true) is
        // called.
        setHeaderVisible(0);
        setPullLoadEnable(false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setTouchHandleSomeThing(TouchListViewHandleSomeThingListener listener) {
        mTouchListener = listener;
    }

    public void setHeadViewBackGroundColor(int color) {
        mHeader.setBackgroundColor(color);
    }

    /** Shows or hides the header's last-update line. */
    public void setShowTopView(boolean show) {
        mHeaderTime.setVisibility(show ? VISIBLE : GONE);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    /** Enabling loading more also shows the footer, disabling hides it. */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterContent.setVisibility(enable ? VISIBLE : GONE);
        setFooterPull(0);
    }

    public void setFooterViewVisible(int visibility) {
        mFooterContent.setVisibility(visibility);
    }

    /** The footer's text while it is neither pulled far enough nor loading. */
    public void setFooterHintText(String text) {
        mFooterText = text;
        // Re-applies the current pull so the new text shows at once if the footer is idle.
        setFooterPull(mFooterPull);
    }

    public void stopRefresh() {
        // Only a refresh that is actually running updates the last-update time; the header
        // collapses either way.
        if (mRefreshing) {
            mRefreshing = false;
            mHeaderTime.setText(getContext().getString(R.string.xlistview_header_last_time)
                    + DateFormat.format("HH:mm", System.currentTimeMillis()));
        }
        setHeaderVisible(0);
    }

    public void stopLoadMore() {
        mLoading = false;
        setFooterPull(0);
    }

    private void setHeaderVisible(int height) {
        // Clamped so that dragging back up past closed cannot give a negative height.
        mHeaderVisible = Math.max(0, height);
        // A negative top padding hides the part of the fixed-height content that is not pulled out.
        mHeader.setPadding(0, mHeaderVisible - mHeaderHeight, 0, 0);
        mHeaderProgress.setVisibility(mRefreshing ? VISIBLE : GONE);
        // Hint priority: the loading text while refreshing, the ready text once pulled past the
        // content height, and the normal text otherwise.
        mHeaderHint.setText(mRefreshing ? R.string.xlistview_header_hint_loading
                : mHeaderVisible > mHeaderHeight ? R.string.xlistview_header_hint_ready
                : R.string.xlistview_header_hint_normal);
    }

    private void setFooterPull(int pull) {
        mFooterPull = Math.max(0, pull);
        mFooter.setPadding(0, 0, 0, mFooterPull);
        mFooterProgress.setVisibility(mLoading ? VISIBLE : GONE);
        if (mLoading) {
            mFooterHint.setText(R.string.xlistview_footer_hint_lazy_loading);
        } else if (mFooterPull > mHeaderHeight) {
            mFooterHint.setText(R.string.xlistview_footer_hint_ready);
        } else {
            mFooterHint.setText(mFooterText);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no ACTION_DOWN was seen since the last release, this event becomes the start, so the
        // first dy is 0 instead of the whole raw Y.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                if (mTouchListener != null) {
                    mTouchListener.doSomeThingWhenTouch();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is the movement since the previous event and is positive when the finger
                // moves down.
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mTouchListener != null && dy != 0) {
                    mTouchListener.doSomeThingWhenScroll(dy > 0);
                }
                // Header pull happens only with the first row visible. It keeps applying while the
                // header is open even when the finger moves up, so pulling back shrinks it.
                // Example: dy 18 adds 18 / 1.8 = 10 pixels.
                if (mEnablePullRefresh && !mRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderVisible > 0 || dy > 0)) {
                    setHeaderVisible(mHeaderVisible + (int) (dy / PULL_RATIO));
                    // Keeps the list pinned to its first row while the header changes height.
                    setSelection(0);
                } else if (mEnablePullLoad && !mLoading && getLastVisiblePosition() == getCount() - 1
                        && (mFooterPull > 0 || dy < 0)) {
                    setFooterPull(mFooterPull - (int) (dy / PULL_RATIO));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // A header pulled past its content height snaps back to exactly that height and
                // starts a refresh. A shorter pull collapses it, and a header that is already
                // refreshing stays as it is.
                if (!mRefreshing && mEnablePullRefresh && mHeaderVisible > mHeaderHeight) {
                    mRefreshing = true;
                    setHeaderVisible(mHeaderHeight);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else if (!mRefreshing) {
                    setHeaderVisible(0);
                }
                // A footer pull past the threshold sets mLoading before setFooterPull so the
                // progress bar shows, then calls onLoadMore. A shorter pull just springs back to
                // 0.
                if (mFooterPull > mHeaderHeight) {
                    mLoading = true;
                    setFooterPull(0);
                    if (mListener != null) {
                        mListener.onLoadMore();
                    }
                } else if (mFooterPull > 0) {
                    setFooterPull(0);
                }
                break;
        }
        // The list still scrolls normally on the same events.
        return super.onTouchEvent(ev);
    }
}
