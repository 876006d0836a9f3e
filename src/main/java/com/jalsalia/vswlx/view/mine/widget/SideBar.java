/*
 * onDraw lays out the 27 labels in equal-height cells that fill the view and highlights mChoose.
 * onTouchEvent maps the finger's height to a cell, reports each new cell once to the listener and
 * mirrors it in mTextDialog. Release or cancel clears the choice. setTextView and
 * setOnTouchingLetterChangedListener must both be called before the first touch.
 */
package com.jalsalia.vswlx.view.mine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

/**
 * A vertical A to Z (and '#') index. Touching a letter reports it and shows it in the given
 * TextView until the finger is lifted.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is held, so no label is highlighted.
     */
    private int mChoose = -1;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener mListener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On an 810 px high, 40 px wide bar, each cell is 30 px and the text size is min(30, 40) ×
        // 0.7 = 21 px.
        float cell = (float) getHeight() / LETTERS.length;
        mPaint.setTextSize(Math.min(cell, getWidth()) * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(getResources().getColor(i == mChoose ? R.color.foucs_37c9e8 : R.color.color_424242));
            // The baseline sits half a text size below the cell's centre. For cell 0 at 30 px with
            // 21 px text, y is (30 + 21) / 2 = 25.5.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At y 405 of 810 px the index is 0.5 × 27 = 13.5, truncated to 13, which is N. A touch
        // dragged above or below the view gives an index outside 0 to 26, and the range check
        // below ignores it.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            mTextDialog.setVisibility(View.INVISIBLE);
        } else if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            mListener.onTouchingLetterChanged(LETTERS[index]);
            mTextDialog.setText(LETTERS[index]);
            mTextDialog.setVisibility(View.VISIBLE);
        }
        // Redraws on every event so the highlight follows mChoose, including its reset on release.
        invalidate();
        // Returning true keeps the gesture's later moves and its release coming to this view.
        return true;
    }
}
