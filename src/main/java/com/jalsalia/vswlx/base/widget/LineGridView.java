/*
 * Draws grid lines over the cells after the GridView has drawn them, using each cell's own bounds,
 * so spacing and column count need no extra code.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * The search page's hot-destination grid: a GridView that draws a thin line on the right and at
 * the bottom of every cell.
 */
public class LineGridView extends GridView {

    private final Paint mLinePaint = new Paint();

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The paint keeps stroke width 0, which Android draws as a one-pixel hairline.
        mLinePaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only laid-out children are visited, so the lines move with scrolling; the grid's outer
        // left and top edges get no line.
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), mLinePaint);
            canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), mLinePaint);
        }
    }
}
