/*
 * Builds a title and an EditText in code from the styled attributes; afterwards only setEditorText
 * changes the input.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

/**
 * An editable info row: a title on the left and an input on the right, from the VSEditableInfoBar
 * attributes editableinfo_title_value, editableinfo_hint_value and editableinfo_inputType.
 */
public class VSEditableInfoBar extends LinearLayout {

    private final EditText mEditor;

    public VSEditableInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VSEditableInfoBar);
        TextView title = new TextView(context);
        title.setText(a.getString(R.styleable.VSEditableInfoBar_editableinfo_title_value));
        mEditor = new EditText(context);
        mEditor.setHint(a.getString(R.styleable.VSEditableInfoBar_editableinfo_hint_value));
        // Without the attribute the input takes plain text; otherwise the attribute's integer is
        // passed as the InputType flags.
        mEditor.setInputType(a.getInt(R.styleable.VSEditableInfoBar_editableinfo_inputType, InputType.TYPE_CLASS_TEXT));
        a.recycle();
        addView(title);
        // Width 0 and weight 1 let the input fill all the space the title leaves.
        addView(mEditor, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setEditorText(String text) {
        // Replaces whatever the user has typed.
        mEditor.setText(text);
    }
}
