/*
 * Lets the parent measure the image first, then overrides only the height, using the measured
 * width and the stored ratio.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width once a ratio is set: height = width / ratio, since
 * the ratios (ImageScaleUtil, the guide's 0.56) are width:height. Without a ratio it measures like
 * a plain ImageView.
 */
public class AutoScaleImageView extends ImageView {

    private float mScaleRatio;

    public AutoScaleImageView(Context context) {
        super(context);
    }

    public AutoScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleRatio(float scaleRatio) {
        mScaleRatio = scaleRatio;
        // requestLayout makes the new ratio take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mScaleRatio > 0) {
            int width = getMeasuredWidth();
            // The height ignores any limit the parent set: width 1080 with ratio 1.5 gives 720,
            // and with 0.56 gives 1928 after truncation.
            setMeasuredDimension(width, (int) (width / mScaleRatio));
        }
    }
}
