/*
 * Clips the drawn image to a rounded rectangle whose corner radii are read once from XML
 * attributes into an eight-float array.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.jalsalia.vswlx.R;

/**
 * The list and home tiles' image: an AutoScaleImageView with rounded corners (roundWidth x
 * roundHeight); the bottom corners are rounded too only with downIsRound.
 */
public class RoundAngleImageView extends AutoScaleImageView {

    private final float[] mRadii = new float[8];
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
        float roundWidth = a.getDimension(R.styleable.RoundAngleImageView_roundWidth, 0);
        // Both radii default to 0, so without the attributes no corner is rounded.
        float roundHeight = a.getDimension(R.styleable.RoundAngleImageView_roundHeight, 0);
        // The radii run top-left, top-right, bottom-right, bottom-left.
        int corners = a.getBoolean(R.styleable.RoundAngleImageView_downIsRound, false) ? 8 : 4;
        a.recycle();
        // Each corner takes an x and y pair, so 4 fills only the first two corners and 8 fills all
        // four; untouched entries stay 0 and keep those corners square.
        for (int i = 0; i < corners; i += 2) {
            mRadii[i] = roundWidth;
            mRadii[i + 1] = roundHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // The rectangle is rebuilt on each draw from the current size, so the rounding follows the
        // height set by the scale ratio.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
