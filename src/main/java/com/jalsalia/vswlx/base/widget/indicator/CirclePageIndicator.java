/*
 * Listens to the ViewPager passed to setViewPager and redraws on every scroll and selection. It
 * keeps the dragged page and offset for smooth mode, and the selected page for snap mode. onDraw
 * centres the row of circles across the width and then draws the filled circle on top. Every page
 * callback is passed on to the listener from setOnPageChangeListener after the state is updated,
 * so callers listen through this view instead of adding their own listener to the pager.
 */
package com.jalsalia.vswlx.base.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jalsalia.vswlx.R;

/**
 * The dots under a ViewPager (home banner, guide pages): one circle per page and a filled one for
 * the current page, which follows the drag, or with snap jumps when a page is selected. Colours,
 * radius and snap come from the CirclePageIndicator attributes; page changes are passed
 * on to the listener set here.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private float mExtraOffset;
    private boolean mSnap;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    private int mSnapPage;
    private float mPageOffset;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
        mPagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, Color.rgb(0xdd, 0xdd, 0xdd)));
        mFillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, Color.rgb(0xf1, 0x01, 0x80)));
        // The default radius is 3 dp converted to pixels.
        mRadius = a.getDimension(R.styleable.CirclePageIndicator_radius, 3 * density);
        mSnap = a.getBoolean(R.styleable.CirclePageIndicator_snap, false);
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Unhooks from the previous pager so that pager no longer moves the dots.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Both positions start at the pager's current item, so the first draw is correct before
        // any callback arrives.
        mCurrentPage = mSnapPage = viewPager.getCurrentItem();
        mPageOffset = 0;
        invalidate();
    }

    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    /** Extra space in pixels between two circles. */
    public void setExtraOffset(float extraOffset) {
        mExtraOffset = extraOffset;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one circle's diameter plus vertical padding, and resolveSize lets an
        // exact or at-most parent size take over. Example: radius 6 gives 12 plus padding.
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        // The width takes whatever the parent offers, and the circles are centred within it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing until a pager with an adapter is attached.
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        // Centre-to-centre spacing: 3 radii leave one radius of gap between neighbouring circles,
        // plus the extra offset.
        float step = 3 * mRadius + mExtraOffset;
        // Sets the first centre so the row is centred. Example: width 200, 5 pages, radius 4 and
        // no extra offset give step 12 and left = (200 - 48) / 2 = 76, so the last centre is at
        // 124.
        float left = (getWidth() - (count - 1) * step) / 2f;
        // The vertical centre of the area inside the padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, mRadius, mPagePaint);
        }
        // With no pages, no filled circle is drawn.
        if (count > 0) {
            // Smooth mode adds the drag fraction, so halfway from page 1 to page 2 the dot sits at
            // 1.5 steps. Snap mode moves the dot only when a page is selected.
            float page = mSnap ? mSnapPage : mCurrentPage + mPageOffset;
            canvas.drawCircle(left + page * step, cy, mRadius, mFillPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the pair on screen, and the offset is the fraction scrolled
        // toward the next page.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mSnapPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
