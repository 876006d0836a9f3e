/*
 * Builds the whole dialog in the constructor: each text goes onto its view, a null text hides that
 * view, and both buttons use this dialog as their click listener. onClick dismisses first, then
 * reports which button was clicked by comparing the view id with the left button's.
 */
package com.jalsalia.vswlx.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

/**
 * A confirm dialog (dialog_excute_layout): a title, an optional message and a left and a right
 * button. A click closes the dialog and then tells the DialogListener which button it was.
 */
public class DialogViewer extends Dialog implements View.OnClickListener {

    private final DialogListener mListener;

    /**
     * @param unused  0 at every caller; nothing reads it
     * @param message null leaves the message line out
     */
    public DialogViewer(Context context, String title, int unused, String message, String left, String right,
                        DialogListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_excute_layout);
        mListener = listener;
        setText(R.id.custom_dialog_title_tv, title);
        setText(R.id.content_text, message);
        setText(R.id.custom_dialog_btns_left_bt, left).setOnClickListener(this);
        setText(R.id.custom_dialog_btns_right_bt, right).setOnClickListener(this);
    }

    /**
     * Returns the view so the constructor can attach the click listener to a button in the same
     * statement; a null label hides that button as well.
     */
    private TextView setText(int id, String text) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Any id other than the left button's counts as the right button.
        boolean left = v.getId() == R.id.custom_dialog_btns_left_bt;
        mListener.onDialogClick(this, left, !left);
    }
}
