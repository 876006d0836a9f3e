/*
 * Keeps the list, the selected index and a pixel offset of the current drag; touch events change
 * the index and the offset, and onDraw lays out seven slots from both. The view's height is split
 * into five item heights, so both dragging and drawing scale with it.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings (the sex and birthday pickers): the selected item is drawn large in
 * the middle with its neighbours fading above and below; a vertical drag moves the selection one
 * item per fifth of the height, and every change is reported to the onSelectListener.
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(int index, String text);
    }

    private List<String> mData = new ArrayList<String>();
    private int mSelected;
    private float mOffset;
    private float mLastY;
    private onSelectListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
    }

    /** Shows data with its middle item selected. */
    public void setData(List<String> data) {
        mData = data;
        // The list itself is kept, not copied; an empty list gives index 0 and draws nothing.
        mSelected = data.size() / 2;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mListener = listener;
    }

    /** Selects the item at index; only a user's choice is reported to the listener. */
    public void setSelected(int index) {
        mSelected = index;
        mOffset = 0;
        invalidate();
    }

    private void notifySelected() {
        if (mListener != null) {
            mListener.onSelect(mSelected, mData.get(mSelected));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset grows by the finger's motion since the last event, not since the
                // touch began.
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                float itemHeight = getHeight() / 5f;
                // Dragging down brings the item above into the middle, dragging up the one below.
                while (mOffset > itemHeight / 2 && mSelected > 0) {
                    mSelected--;
                    mOffset -= itemHeight;
                    notifySelected();
                }
                // At either end the loop stops while the offset keeps growing, so the text follows
                // the finger until release.
                while (mOffset < -itemHeight / 2 && mSelected < mData.size() - 1) {
                    mSelected++;
                    mOffset += itemHeight;
                    notifySelected();
                }
                break;
            default:
                // Release, cancel and every other action reset the offset to zero, snapping the
                // selected item back to the centre.
                mOffset = 0;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / 5f;
        for (int i = -3; i <= 3; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            float dy = i * itemHeight + mOffset;
            // Nearness is 1 at the centre and 0 three items away: the item one below at rest is
            // 100 of 300 off, so 0.67, giving text half an item high and alpha 170.
            float nearness = Math.max(0f, 1 - Math.abs(dy) / (3 * itemHeight));
            mPaint.setTextSize(itemHeight * (0.3f + 0.3f * nearness));
            mPaint.setAlpha((int) (255 * nearness));
            // Adding a third of the text size moves the baseline down, so the glyphs sit near the
            // middle of their slot.
            canvas.drawText(mData.get(index), getWidth() / 2f,
                    getHeight() / 2f + dy + mPaint.getTextSize() / 3, mPaint);
        }
    }
}
