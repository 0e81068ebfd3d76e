package com.talvavan.richeditor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A radio button inside a {@link RichEditorRadioGroup}; the group decides its checked state.
 */
public class RichEditorRadioButton extends AppCompatRadioButton {

    public RichEditorRadioButton(Context context) {
        super(context);
    }

    public RichEditorRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditorRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
