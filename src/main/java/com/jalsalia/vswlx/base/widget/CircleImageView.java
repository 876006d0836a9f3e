package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalsalia.vswlx.R;

/**
 * The user's avatar: an ImageView drawn inside a circle, with an optional ring (CircularImage
 * border_width / border_color).
 */
public class CircleImageView extends ImageView {

    private final Path mPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImage);
        mBorderPaint.setStrokeWidth(a.getDimension(R.styleable.CircularImage_border_width, 0));
        mBorderPaint.setColor(a.getColor(R.styleable.CircularImage_border_color, Color.WHITE));
        a.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        mPath.reset();
        mPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
        float border = mBorderPaint.getStrokeWidth();
        if (border > 0) {
            canvas.drawCircle(cx, cy, radius - border / 2, mBorderPaint);
        }
    }
}
